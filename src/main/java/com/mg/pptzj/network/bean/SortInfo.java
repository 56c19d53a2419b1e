/*
 * Describes a sort category with a type, title, link, content and prompt id, plus nested
 * sub-sorts, creators and examples.
 */
package com.mg.pptzj.network.bean;

import com.landevia.ppty.network.bean.CreaterInfo;
import com.landevia.ppty.network.bean.ExampleBean;

import java.util.List;
import java.util.Objects;

/**
 * @功能描述: ai文案对应排序实体类
 */
public class SortInfo {

    public List<SortInfo> sorts;
    public int type;
    public String title;
    public String url;
    public String content;
    public String promptId;
    public List<CreaterInfo> creaters;

    /**
     * 自定义排序时的示例数据
     */
    public List<ExampleBean> example;

    /**
     * 类名
     */
    public String classpath;

    /**
     * @param o Object
     * @return boolean
     * @description 可以实现处理内容一致
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortInfo sortInfo = (SortInfo) o;
        // Equality uses only type, sorts, title and content, and ignores url, promptId, creaters,
        // example and classpath; sorts is compared element by element, recursing into nested
        // SortInfo lists.
        return type == sortInfo.type && Objects.equals(sorts, sortInfo.sorts) && Objects.equals(title, sortInfo.title) && Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }

}
