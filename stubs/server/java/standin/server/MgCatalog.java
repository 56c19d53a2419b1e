// Stand-in server data: the template and material catalogue the stand-in serves (the data file of the tools, template and material screens).
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fixed catalogue: PPT template categories and templates (1069, 1072, 1047), material
 * categories and files (1118, 1166, 1167, 1120), and the option lists of 1018.
 */
final class MgCatalog {

    static final class Category {
        final int code;
        final String name;

        Category(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    static final class Template {
        final String id;
        final int category;
        final String fileName;

        Template(String id, int category, String fileName) {
            this.id = id;
            this.category = category;
            this.fileName = fileName;
        }
    }

    /** A material category (kind: ppts, charts or words) and its files. */
    static final class MaterialCategory {
        final String kind;
        final String cateid;
        final String catename;
        final String extension;
        final List<Material> files = new ArrayList<>();

        MaterialCategory(String kind, String cateid, String catename, String extension) {
            this.kind = kind;
            this.cateid = cateid;
            this.catename = catename;
            this.extension = extension;
        }
    }

    static final class Material {
        final String resourceid;
        final String filetitle;
        final String filename;
        final int pages;
        final MaterialCategory category;

        Material(MaterialCategory category, String resourceid, String filetitle, String filename, int pages) {
            this.category = category;
            this.resourceid = resourceid;
            this.filetitle = filetitle;
            this.filename = filename;
            this.pages = pages;
        }
    }

    static final List<Category> CATEGORIES = Collections.unmodifiableList(Arrays.asList(
            new Category(1, "工作总结"),
            new Category(2, "教育培训"),
            new Category(3, "商业计划"),
            new Category(4, "年终述职")));

    static final List<Template> TEMPLATES = Collections.unmodifiableList(Arrays.asList(
            new Template("t1001", 1, "简约蓝色工作总结"),
            new Template("t1002", 1, "商务灰季度汇报"),
            new Template("t1003", 1, "清新绿色月度总结"),
            new Template("t2001", 2, "卡通教学课件"),
            new Template("t2002", 2, "学术答辩报告"),
            new Template("t2003", 2, "企业培训手册"),
            new Template("t3001", 3, "创业融资计划书"),
            new Template("t3002", 3, "产品发布会"),
            new Template("t3003", 3, "市场营销方案"),
            new Template("t4001", 4, "红色年终述职"),
            new Template("t4002", 4, "科技风年度总结"),
            new Template("t4003", 4, "中国风新年计划")));

    static final List<MaterialCategory> MATERIALS = new ArrayList<>();

    static {
        MaterialCategory report = add("ppts", "1", "工作汇报", "pptx");
        material(report, "m101", "述职报告模板", "shuzhi", 12);
        material(report, "m102", "项目进度汇报", "xiangmu", 15);
        material(report, "m103", "周报月报模板", "zhoubao", 8);
        MaterialCategory lesson = add("ppts", "2", "教学课件", "pptx");
        material(lesson, "m201", "语文公开课", "yuwen", 20);
        material(lesson, "m202", "数学说课稿", "shuxue", 18);
        MaterialCategory chart = add("charts", "3", "数据图表", "pptx");
        material(chart, "m301", "柱状图合集", "zhuzhuang", 10);
        material(chart, "m302", "流程图合集", "liucheng", 10);
        MaterialCategory resume = add("words", "4", "简历", "docx");
        material(resume, "m401", "应届生简历", "jianli", 1);
        material(resume, "m402", "求职信", "qiuzhixin", 1);
    }

    static final List<String> READERS = Collections.unmodifiableList(Arrays.asList(
            "学生", "职场人士", "老师", "家长", "大众读者"));

    static final List<String> STYLES = Collections.unmodifiableList(Arrays.asList(
            "正式", "简洁", "生动", "幽默", "学术"));

    /** The article types of 1018 "articleType": name and its sub-types. */
    static final String[][] ARTICLE_TYPES = {
            {"议论文", "驳论", "立论"},
            {"记叙文", "写人", "记事"},
            {"说明文", "事物说明", "事理说明"},
            {"应用文", "通知", "总结", "计划"}};

    private static MaterialCategory add(String kind, String cateid, String catename, String extension) {
        MaterialCategory category = new MaterialCategory(kind, cateid, catename, extension);
        MATERIALS.add(category);
        return category;
    }

    private static void material(MaterialCategory category, String id, String title, String filename, int pages) {
        category.files.add(new Material(category, id, title, filename, pages));
    }

    static Template template(String id) {
        for (Template t : TEMPLATES) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    static Material material(String resourceid) {
        for (MaterialCategory category : MATERIALS) {
            for (Material m : category.files) {
                if (m.resourceid.equals(resourceid)) {
                    return m;
                }
            }
        }
        return null;
    }

    private MgCatalog() {
    }
}
