package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name (androidx.databinding.DataBinderMapperImpl): merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dormelor.app.DataBinderMapperImpl());
  }
}
