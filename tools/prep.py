"""Build step (generate-sources): unpacks the AARs into target/classes, makes their resources
readable by Debian's aapt, links all resources with aapt and writes R for the app and each library."""
import glob, os, re, subprocess, sys, zipfile

CP, T = sys.argv[1], 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
libs = []
for aar in sorted(glob.glob(T + '/aar/*.aar')):
    d = T + '/aarx/' + os.path.basename(aar)[:-4]
    if not os.path.isdir(d):
        zipfile.ZipFile(aar).extractall(d)
        for jar in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
            if not os.path.exists(jar):
                continue
            if 'slidinguppanel' in d:
                subprocess.run(['java', '-cp', CP, 'tools/Remap.java', jar, jar + '.x'], check=True)
                jar += '.x'
            zipfile.ZipFile(jar).extractall(T + '/classes')
        for f in glob.glob(d + '/res/values*/*.xml'):
            s = open(f, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
            s = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', s)
            open(f, 'w', encoding='utf-8').write(s)
    if os.path.isdir(d + '/res'):
        libs.append(d)

# every @id/x and @+id/x name, declared once so that a use before its definition links
ids = set()
for f in glob.glob('src/main/res/*/*.xml') + [f for d in libs for f in glob.glob(d + '/res/*/*.xml')]:
    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_]+)', open(f, encoding='utf-8').read()))
os.makedirs(T + '/ids/values', exist_ok=True)
open(T + '/ids/values/ids.xml', 'w').write('<resources>\n' + ''.join(
    '<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-I', FRAMEWORK, '-M', 'src/main/AndroidManifest.xml',
       '-S', 'src/main/res'] + sum([['-S', d + '/res'] for d in libs], []) + ['-S', T + '/ids',
       '-J', T + '/generated-sources/r', '-F', T + '/resources.ap_', '--output-text-symbols', T]
os.makedirs(T + '/generated-sources/r', exist_ok=True)
subprocess.run(cmd, check=True)

# each library reads its own R: only its symbols, with the app's values
values = {}
for line in open(T + '/R.txt'):
    jtype, rtype, name, value = line.rstrip('\n').split(' ', 3)
    values[(rtype, name)] = (jtype, value)
packages = {}
for d in libs:
    pkg = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1)
    if os.path.exists(d + '/R.txt') and pkg != 'com.belmetix.music':
        for line in open(d + '/R.txt'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                packages.setdefault(pkg, {}).setdefault(parts[1], set()).add(parts[2])
for pkg, types in packages.items():
    out = ['package %s;\npublic final class R {\n' % pkg]
    for rtype in sorted(types):
        out.append('  public static final class %s {\n' % rtype)
        for name in sorted(types[rtype]):
            jtype, value = values[(rtype, name)]
            out.append('    public static final %s %s = %s;\n' % (jtype, name, value.replace('{', 'new int[]{') if jtype == 'int[]' else value))
        out.append('  }\n')
    out.append('}\n')
    path = T + '/generated-sources/r/' + pkg.replace('.', '/')
    os.makedirs(path, exist_ok=True)
    open(path + '/R.java', 'w').write(''.join(out))
