package androidx.databinding;

/**
 * The mapper that the data binding runtime loads by name; it merges in the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belmetix.music.DataBinderMapperImpl());
    }
}
