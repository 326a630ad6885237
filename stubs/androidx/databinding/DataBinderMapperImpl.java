// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding annotation processor generates per app.
// DataBindingUtil makes one at start; it merges the adapters' mapper with the mapper of each package that holds
// DataBinding layouts (com.sina.lcs.quotation.DataBinderMapperImpl), loaded by name when a binding is first asked for.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.sina.lcs.quotation");
    }
}
