package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from (what the data-binding compiler writes for the app): it hands every
 * layout lookup to the app's com.evtaza.jac.driver.DataBinderMapperImpl, which brings the library mappers it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evtaza.jac.driver.DataBinderMapperImpl());
    }
}
