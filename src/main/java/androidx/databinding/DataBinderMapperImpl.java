package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks for every layout: it registers the mapper of
 * each module that has bound layouts (each brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.ralritor.chat.DataBinderMapperImpl");
        addMapper("com.ralritor.common.DataBinderMapperImpl");
        addMapper("com.ralritor.home.DataBinderMapperImpl");
        addMapper("com.ralritor.im.DataBinderMapperImpl");
        addMapper("com.ralritor.memory.DataBinderMapperImpl");
        addMapper("com.ralritor.search.DataBinderMapperImpl");
        addMapper("com.ralritor.user.DataBinderMapperImpl");
        addMapper("com.ralritor.web.DataBinderMapperImpl");
        addMapper("com.ralritor.widget.DataBinderMapperImpl");
    }
}
