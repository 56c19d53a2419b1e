package com.mg.pptzj.manager;

import com.landevia.ppty.network.bean.CreaterInfo;
import com.mg.pptzj.network.bean.SortInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The prompt forms the creation screen opens, by prompt id: a title and the fields the user fills in.
 */
public class SortInfoManager {
    private static volatile SortInfoManager instance;

    private final Map<String, SortInfo> sortInfos = new HashMap<>();

    private SortInfoManager() {
        add("11001", "AI写作", "写作主题", "请输入想要创作的内容主题", 500);
        add("11062", "AI润色", "润色内容", "请输入需要润色的内容", 2000);
        add("11032", "文章续写", "文章内容", "请输入需要续写的文章", 2000);
        add("208", "文章总结", "文章内容", "请输入需要总结的文章", 5000);
        SortInfo yearEnd = add("11372", "年终总结", "岗位", "请输入你的岗位", 50);
        yearEnd.creaters.get(0).key = "position";
        addKeyedField(yearEnd, "achievements", "工作成果", "请输入这一年的主要成果");
        addKeyedField(yearEnd, "challenges", "遇到的挑战", "请输入这一年遇到的问题与挑战");
        addKeyedField(yearEnd, "growth", "成长与收获", "请输入这一年的成长与收获");
        addKeyedField(yearEnd, "plans", "来年计划", "请输入下一年的工作计划");
    }

    public static SortInfoManager getInstance() {
        if (instance == null) {
            synchronized (SortInfoManager.class) {
                if (instance == null) {
                    instance = new SortInfoManager();
                }
            }
        }
        return instance;
    }

    public SortInfo getSortInfo(String promptId) {
        return sortInfos.get(promptId);
    }

    private SortInfo add(String promptId, String title, String fieldTitle, String hint, int limit) {
        CreaterInfo field = field(fieldTitle, hint, limit, 0);

        SortInfo sortInfo = new SortInfo();
        sortInfo.promptId = promptId;
        sortInfo.title = title;
        sortInfo.creaters = new ArrayList<>();
        sortInfo.creaters.add(field);
        sortInfos.put(promptId, sortInfo);
        return sortInfo;
    }

    private void addKeyedField(SortInfo sortInfo, String key, String fieldTitle, String hint) {
        CreaterInfo field = field(fieldTitle, hint, 500, sortInfo.creaters.size());
        field.key = key;
        sortInfo.creaters.add(field);
    }

    private CreaterInfo field(String title, String hint, int limit, int promptIndex) {
        CreaterInfo field = new CreaterInfo();
        field.title = title;
        field.hintStr = hint;
        field.limit = limit;
        field.inputHeight = 120;
        field.promptIndex = promptIndex;
        field.isShowStar = true;
        return field;
    }
}
