// Build helper: rewrites the slidinguppanel library's old support-library references to androidx.
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies the jar named by the first argument to the second, renaming listed old class and package
 * references in each class file.
 */
public class Remap {
    public static void main(String[] args) throws Exception {
        // Insertion order sets which key is tried first; the first key that matches decides the
        // result.
        final Map<String, String> map = new LinkedHashMap<>();
        for (String c : new String[] {"MotionEventCompat", "VelocityTrackerCompat", "ViewCompat"}) {
            map.put("android/support/v4/view/" + c, "androidx/core/view/" + c);
        }
        map.put("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");
        map.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        // A key ending in "/" is a package prefix, so every class under it moves.
        map.put("android/support/annotation/", "androidx/annotation/");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    String k = e.getKey();
                    // A key without "/" matches the class itself or its nested classes:
                    // "android/support/v4/view/ViewCompat$A" becomes
                    // "androidx/core/view/ViewCompat$A", while "ViewCompatX" stays unchanged.
                    if (name.equals(k) || name.startsWith(k.endsWith("/") ? k : k + "$")) {
                        return e.getValue() + name.substring(k.length());
                    }
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, ASM computes no frames or stack sizes and keeps the existing
                    // ones.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                }
                // Only the name is carried over; other entries pass through unchanged.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
    }
}
