/*
 * Holds one shared instance that hands out ready-made lists of TextBean items for the app's
 * screens, such as problem types, document options, user reviews, VIP benefits, authoring and
 * conversion tools, template upload steps, topic suggestions and personal services, plus template
 * records fetched from the server. Each getter builds its list on the first call, while the list
 * is empty, and afterwards returns that same list object, so all callers share one list per kind.
 * Template records come through loadTemplates, which calls RemoteApi only while its cache is empty
 * and reports back through a DataCallback. A long Markdown-style sample text is kept as a
 * constant.
 */
package com.landevia.ppty.manager;

import android.app.Activity;

import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.R;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.network.bean.TemplateCategoryBean;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  数据管理类
 */
public class DataManager {
    public static String TAG = "DataManager";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DataManager instance;
    /**
     * Every list below starts empty and is filled by its getter on first use; an empty list is the
     * signal that it still has to be built.
     */
    private List<TextBean> ecoTopics = new ArrayList<>();
    private List<TextBean> mineServices = new ArrayList<>();
    /**
     * Replaced as a whole by a successful fetch in loadTemplates, never appended to.
     */
    private List<TemplateCategoryBean.Data.Record> templateRecords = new ArrayList<>();
    private List<TextBean> vipEquities = new ArrayList<>();
    private List<TextBean> userEvaluations = new ArrayList<>();
    private List<TextBean> documentOptions = new ArrayList<>();
    private List<TextBean> problemTypes = new ArrayList<>();
    private List<TextBean> authoringTools = new ArrayList<>();
    private List<TextBean> formatConversionTools = new ArrayList<>();
    private List<TextBean> templates = new ArrayList<>();

    /**
     * Private, so getInstance is the only way to obtain a DataManager.
     */
    private DataManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取“问题类型”数据
     *
     * @return 问题类型集合
     */
    public List<TextBean> getProblemTypes() {
        // The returned list is the cached field itself, so entries a caller adds show up on every
        // later call, and a caller that clears it causes a refill on the next call.
        if (problemTypes.isEmpty()) {
            // The third argument runs 0 to 5 and matches each entry's position in the list.
            problemTypes.add(new TextBean("重复扣款", null, 0, R.mipmap.icon_problem_01)); // 0
            problemTypes.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.icon_problem_02)); // 1
            problemTypes.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.icon_problem_03)); // 2
            problemTypes.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.icon_problem_04)); // 3
            problemTypes.add(new TextBean("发票开具问题", null, 4, R.mipmap.icon_problem_05)); // 4
            problemTypes.add(new TextBean("其他问题", null, 5, R.mipmap.icon_problem_06)); // 5
        }
        return problemTypes;
    }

    /**
     * 获取“文档选项”数据：页数、语言、汇报人、输出方式
     *
     * @return 文档选项集合
     */
    public List<TextBean> getDocumentOptions(Activity activity) {
        // Built once, with the ids 0 to 3 matching the list positions; the activity argument plays
        // no part in building it.
        if (documentOptions.isEmpty()) {
            documentOptions.add(new TextBean("页数", 0));
            documentOptions.add(new TextBean("语言 ", 1));
            documentOptions.add(new TextBean("汇报人", 2));
            documentOptions.add(new TextBean("输出方式", 3));
        }
        return documentOptions;
    }

    /**
     * 获取“用户评价”数据，每条数据包括：用户名称、评价内容和图标
     *
     * @return 用户评价
     */
    public List<TextBean> getUserEvaluations() {
        if (userEvaluations.isEmpty()) {
            // Each review passes 1 or 2 as its first argument, a user name, the review text and an
            // avatar resource.
            userEvaluations.add(new TextBean(1, "晨光漫步", "这个App真是太棒了！让我的工作效率大大提升！", R.mipmap.ic_user_evaluation_01));
            userEvaluations.add(new TextBean(2, "星河旅人", "哈哈哈，这款软件，好用，真心好用，用过很多相似的软件，专业感觉比同类软件专业，是同类中的最好用的，比其他家的更精准...", R.mipmap.ic_user_evaluation_02));
        }
        return userEvaluations;
    }

    /**
     * VIP会员权益的文案数据
     *
     * @return 权益文案
     */
    public List<TextBean> getVipEquities() {
        if (vipEquities.isEmpty()) {
            // The third argument runs 0 to 3 and matches the list position.
            vipEquities.add(new TextBean("主题生成PPT", "主题生成PPT模版", 0, R.mipmap.ic_vip_equity_01)); // 0
            vipEquities.add(new TextBean("文档生成PPT", "一键生成PPT文档", 1, R.mipmap.ic_vip_equity_02)); // 1
            vipEquities.add(new TextBean("海量PPT模版", "海量PPT模版供你选择", 2, R.mipmap.ic_vip_equity_03)); // 2
            vipEquities.add(new TextBean("导出PPT文档", "一键导出PPT文档", 3, R.mipmap.ic_vip_equity_04)); // 3
        }
        return vipEquities;
    }

    /**
     * 创作工具：id 与工具页的点击处理一一对应
     */
    public List<TextBean> getAuthoringTools() {
        if (authoringTools.isEmpty()) {
            // Ids 0 to 6 match the list positions here; entries with no icon pass 0 in place of a
            // resource id.
            authoringTools.add(new TextBean(0, "AI大纲", 0));
            authoringTools.add(new TextBean(1, "AI写作", 0));
            authoringTools.add(new TextBean(2, "AI润色", R.mipmap.icon_outline_polish));
            authoringTools.add(new TextBean(3, "AI改写", R.mipmap.ic_intelligent_rewriting));
            authoringTools.add(new TextBean(4, "文章续写", 0));
            authoringTools.add(new TextBean(5, "文档总结", 0));
            authoringTools.add(new TextBean(6, "文章总结", 0));
        }
        return authoringTools;
    }

    /**
     * 格式转换工具：id 为格式转换页的转换类型
     */
    public List<TextBean> getFormatConversionTools() {
        if (formatConversionTools.isEmpty()) {
            // Ids are not list positions: 4 and 8 are skipped, so from the fifth entry on they
            // differ, e.g. "PPT转PDF" sits at index 4 with id 5 and "Word转PDF" at index 8 with id
            // 10. Look entries up by id, not by index.
            formatConversionTools.add(new TextBean(0, "PDF转Excel", R.mipmap.ic_tools_pdf));
            formatConversionTools.add(new TextBean(1, "PDF转PPT", R.mipmap.ic_tools_pdf));
            formatConversionTools.add(new TextBean(2, "PDF转图片", R.mipmap.ic_tools_pdf));
            formatConversionTools.add(new TextBean(3, "PDF转Word", R.mipmap.ic_tools_pdf));
            formatConversionTools.add(new TextBean(5, "PPT转PDF", R.mipmap.ic_tools_ppt));
            formatConversionTools.add(new TextBean(6, "PPT转图片", R.mipmap.ic_tools_ppt));
            formatConversionTools.add(new TextBean(7, "图片转PDF", R.mipmap.ic_tools_img));
            formatConversionTools.add(new TextBean(9, "Word转PPT", R.mipmap.ic_tools_word));
            formatConversionTools.add(new TextBean(10, "Word转PDF", R.mipmap.ic_tools_word));
        }
        return formatConversionTools;
    }

    /**
     * 上传自定义模板的步骤
     */
    public List<TextBean> getTemplates() {
        // The four steps are listed in the order they happen, with ids 0 to 3; steps without an
        // icon pass 0.
        if (templates.isEmpty()) {
            templates.add(new TextBean(0, "上传PPT文件", R.mipmap.ic_tools_ppt));
            templates.add(new TextBean(1, "解析版式", 0));
            templates.add(new TextBean(2, "生成模板", R.mipmap.ic_ppt_template));
            templates.add(new TextBean(3, "套用模板", 0));
        }
        return templates;
    }

    /**
     * 从服务器获取PPT模板数据，获取后缓存
     */
    public void loadTemplates(Callbacks.DataCallback<List<TemplateCategoryBean.Data.Record>> callback) {
        // An empty cache triggers a request. Because an empty server result leaves the cache
        // empty, every later call asks the server again until a non-empty list arrives.
        if (templateRecords.isEmpty()) {
            // The request carries no parameters; its body is the JSON form of an empty map.
            HashMap<String, Object> params = new HashMap<>();
            String dataStr = GsonUtils.beanToJson(params);
            // The application instance is used as the context, so the request is not tied to any
            // Activity.
            RemoteApi.request(BaseApplication.getInstance(), "1069", dataStr, 0, new callbacks.ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    // Parses the raw response text into TemplateCategoryBean; a parse failure
                    // shows up here as a null bean.
                    TemplateCategoryBean beanRes = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                    if (callback != null) {
                        // The cache is filled only when a callback was passed, so a call with a
                        // null callback fetches but stores nothing. A null bean, data or record
                        // list from the parse is stored as an empty list.
                        templateRecords = beanRes != null ? beanRes.getRecords() : new ArrayList<>();
                        // Hands over the cached list itself, so changes the receiver makes also
                        // change the cache.
                        callback.onSuccess(templateRecords);
                    }
                }

                // A failure leaves the cache untouched, so the next call tries the request again.
                @Override
                public void onFailed(String message) {
                    if (callback != null) {
                        callback.onError(message);
                    }
                }
            });
        } else {
            // 已经存有数据
            callback.onSuccess(templateRecords);
        }
    }

    /**
     * 获取主题数据，名称和描述
     *
     * @return 主题数据
     */
    public List<TextBean> getEcoTopics(Activity activity) {
        // Strings are resolved through the Activity passed on the first call; later calls return
        // those same strings, whatever Activity or configuration they pass.
        if (ecoTopics.isEmpty()) {
            // Every entry passes 0 as its first argument, so that value does not tell topics
            // apart; only the list position does. Each entry pairs two string resources.
            ecoTopics.add(new TextBean(0, activity.getString(R.string.生态环境保护倡议), activity.getString(R.string.低碳节能绿色共享)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.学生述职报告), activity.getString(R.string.新学期新起点)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.客户专员年度总结), activity.getString(R.string.乡村振兴旅游建设)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.火锅店商业推广策划计划书), activity.getString(R.string.水果店商业推广策划计划书)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.夏日校园消防培训), activity.getString(R.string.三体书籍阅读分享)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.自媒体时代的个人职业发展), activity.getString(R.string.心肺复苏人工呼吸急救常识)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.新媒体运营年终述职报告), activity.getString(R.string.留守儿童教育爱心关怀计划)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.校园文化节活动方案), activity.getString(R.string.春节传统习俗的演变)));
            ecoTopics.add(new TextBean(0, activity.getString(R.string.社交媒体营销策略与技巧), activity.getString(R.string.大学生创新创业计划书)));
        }
        return ecoTopics;
    }

    /**
     * 获取“我的服务”数据，如我的收藏、消费记录、联系客服等
     *
     * @return 我的服务功能的文案和图标
     */
    public List<TextBean> getMineServices(Activity activity) {
        // The third argument runs 0 to 6 and matches the list position; the activity argument
        // plays no part in building the list.
        if (mineServices.isEmpty()) {
            mineServices.add(new TextBean("我的收藏", null, 0, R.mipmap.icon_mine_service_01));
            mineServices.add(new TextBean("消费记录", null, 1, R.mipmap.icon_mine_service_02));
            mineServices.add(new TextBean("联系客服", null, 2, R.mipmap.icon_mine_service_03));
            mineServices.add(new TextBean("兑换码", null, 3, R.mipmap.icon_mine_service_04));
            mineServices.add(new TextBean("我要投诉", null, 4, R.mipmap.icon_mine_service_05));
            mineServices.add(new TextBean("关于我们", null, 5, R.mipmap.icon_mine_service_06));
            mineServices.add(new TextBean("设置", null, 6, R.mipmap.icon_mine_service_07));
        }
        return mineServices;
    }

    /**
     * Markdown-style text joined with newlines: one level-one title, level-two sections,
     * level-three subsections, and "- " bullet items, each followed by a one-paragraph explanation
     * line.
     */
    public static final String ecoProtectionText = "# 生态环境保护倡议\n" +
            "## 环境污染现状\n" +
            "### 大气污染\n" +
            "- 雾霾频发\n" +
            "近年来，我国多地频繁出现雾霾天气，如京津冀地区，秋冬季节常因工业排放、汽车尾气等致使空气质量下降，能见度变低，危害人体健康，急需加强治理。\n" +
            "- 酸雨危害\n" +
            "酸雨是因二氧化硫等酸性气体排放过多，像南方部分城市曾受酸雨影响，致使土壤酸化、建筑受损、水体生态遭破坏，影响农作物生长，给生态环境带来诸多负面效应。\n" +
            "- 温室效应\n" +
            "随着二氧化碳等温室气体排放量增大，全球气温不断上升，冰川融化、海平面上升等现象凸显，像一些沿海城市面临被淹没风险，众多物种生存环境改变，生态平衡被打破。\n" +
            "### 水污染\n" +
            "- 河流污染\n" +
            "众多河流因生活污水、工业废水直排，水质变差，像淮河曾污染严重，鱼类大量死亡，水生态系统受损，周边居民用水安全受威胁，治理需从源头把控，强化污水处理。\n" +
            "- 海洋污染\n" +
            "海洋面临石油泄漏、垃圾倾倒等污染，例如一些海上油轮事故导致大片海域被污染，海洋生物受毒害，海滩环境变差，影响海洋旅游业，保护海洋生态刻不容缓。\n" +
            "- 地下水污染\n" +
            "工业废渣、化肥农药等渗入地下，使地下水受污染，部分农村地区地下水重金属超标，无法饮用，影响居民健康，防治要加强土壤保护及废弃物管理。\n" +
            "### 土壤污染\n" +
            "- 重金属超标\n" +
            "工业活动、采矿等致土壤重金属含量过高，像一些矿区周边土壤含镉等超标，农作物吸收后进入食物链，危害人体，需采用修复技术，如植物修复等改善土壤质量。\n" +
            "- 化学污染\n" +
            "过量使用农药、化肥，残留的化学物质污染土壤，致使土壤板结、肥力下降，影响农业可持续发展，应推广绿色农业技术，减少化学物质使用量。\n" +
            "## 生态破坏表现\n" +
            "### 森林锐减\n" +
            "- 乱砍滥伐\n" +
            "为获取木材、开垦耕地等，大量森林被砍伐，亚马逊雨林面积不断缩小，众多动植物失去栖息地，生物多样性受损，同时削弱森林涵养水源等生态功能，需加强森林资源监管。\n" +
            "- 森林火灾\n" +
            "自然因素或人为疏忽引发森林火灾，如澳大利亚曾发生大规模林火，烧毁大片森林，释放大量二氧化碳，破坏生态平衡，要强化防火措施与应急响应机制。\n" +
            "### 草原退化\n" +
            "- 过度放牧\n" +
            "草原地区因牲畜数量过多，超出承载量，导致草地植被被破坏，土地沙化，像我国内蒙古部分草原曾出现退化现象，影响畜牧业发展，应合理控制放牧规模，实行轮牧制度。\n" +
            "- 鼠害影响\n" +
            "草原鼠类繁殖快，大量啃食草根，破坏草原植被，造成土地裸露，加剧水土流失，例如我国一些草原地区鼠害严重，防治需采用生物防治等综合手段，保护草原生态。\n" +
            "### 湿地减少\n" +
            "- 围垦开发\n" +
            "湿地常被围垦用于农业、建筑等，像一些沿海湿地被填海造陆，破坏了湿地生态系统，许多候鸟失去停歇觅食场所，削弱了湿地净化水质等功能，应停止不合理围垦，开展湿地恢复工作。\n" +
            "- 水源干涸\n" +
            "由于气候变化、上游截水等原因，部分湿地水源干涸，如一些内陆湖泊湿地面积缩小，依赖湿地生存的动植物面临生存危机，需合理调配水资源，保障湿地生态用水。\n" +
            "## 保护措施建议\n" +
            "### 政策法规完善\n" +
            "- 立法强化\n" +
            "国家需不断完善生态环保相关法律法规，加大对污染、破坏环境行为的惩处力度，比如提高罚款额度、增加违法成本，让法律成为生态保护的有力保障，确保各项环保要求落实。\n" +
            "- 监管加强\n" +
            "要建立健全环境监管体系，充实监管队伍，利用科技手段实时监测，像通过卫星遥感监测森林砍伐等情况，及时发现并制止违法行为，做到全方位监管生态环境状况。\n" +
            "### 绿色生活倡导\n" +
            "- 节能行动\n" +
            "日常生活中倡导节能，如使用节能电器、随手关灯等，以家庭用电为例，若每户都养成节能习惯，能大幅减少能源消耗，降低发电产生的污染，共同为节能减排做贡献，助力生态改善。\n" +
            "- 绿色出行\n" +
            "鼓励人们优先选择公交、自行车等绿色出行方式，减少私家车使用，以北京为例，推广公共交通后，汽车尾气排放有所减少，缓解交通拥堵的同时改善空气质量，利于城市生态建设。\n" +
            "### 生态修复推进\n" +
            "- 植树造林\n" +
            "大力开展植树造林活动，增加森林覆盖率，我国的“三北”防护林工程成效显著，阻挡风沙、改善气候，众多荒废土地变成绿洲，要持续推进造林工程，选择适宜树种，科学规划造林区域。\n" +
            "- 湿地恢复\n" +
            "对受损湿地采取补水、植被恢复等措施，一些城市通过湿地修复工程，让湿地生物多样性增加，水质变好，候鸟回归，成为城市生态亮点，各地应因地制宜开展湿地生态修复工作。\n" +
            "## 全民参与呼吁\n" +
            "### 环保教育普及\n" +
            "- 学校教育\n" +
            "学校应将生态环保知识纳入教学体系，从小培养学生环保意识，通过开设课程、组织实践活动等，如组织学生参观污水处理厂，让他们直观了解环保重要性，为未来生态保护储备力量。\n" +
            "- 社会宣传\n" +
            "利用媒体、社区活动等广泛宣传环保，像公益广告、社区环保讲座等，提高公众认知，如一些社区开展垃圾分类宣传后，居民分类准确率提高，增强了全民环保责任感。\n" +
            "### 志愿者行动\n" +
            "- 环保活动组织\n" +
            "各地可定期组织环保志愿者活动，如河流清洁、植树等，众多志愿者参与的河岸垃圾清理活动，让河流环境变好，吸引更多人关注环保，形成良好的社会环保氛围，鼓励更多人加入。\n" +
            "- 监督反馈参与\n" +
            "鼓励志愿者对身边环境问题监督反馈，通过拍照、举报等形式，让相关部门及时知晓并处理，像一些志愿者曝光企业偷排污水行为，促使问题得到解决，发挥公众监督力量。";
}
