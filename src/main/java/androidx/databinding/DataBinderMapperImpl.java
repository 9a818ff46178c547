package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates, as the data-binding compiler generates it for the app:
 * the app's own mapper (which brings in the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.br.galrorex.mondaine.DataBinderMapperImpl());
  }
}
