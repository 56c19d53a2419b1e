/*
 * Shows two four-column grids of tool tiles, one for authoring tools and one for format
 * conversion, each filled from DataManager through its own ToolAdapter. A tap on a format tile
 * opens FormatConversionActivity with that tile's id. A tap on an authoring tile is routed by its
 * id, either straight to a dedicated activity or through openCreator. openCreator looks up a
 * SortInfo by key and starts CreaterActivity with that entry's fields. onCreateView binds the
 * views before initViews, which needs them.
 */
package com.mg.pptzj.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.CreaterActivity;
import com.mg.pptzj.aiui.activity.main.OriginalActivity;
import com.mg.pptzj.aiui.activity.tools.AiOutlinePPTActivity;
import com.mg.pptzj.aiui.activity.tools.DocumentSummaryPPTActivity;
import com.mg.pptzj.aiui.activity.tools.FormatConversionActivity;
import com.mg.pptzj.aiui.adapter.rv.ToolAdapter;
import com.landevia.ppty.network.bean.ExampleBean;
import com.mg.pptzj.network.bean.SortInfo;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.manager.DataManager;
import com.mg.pptzj.manager.SortInfoManager;
import com.landevia.ppty.utils.UmengUtil;

import java.io.Serializable;
import java.util.List;

public class ToolsFragment extends BaseFragment {

    @BindView(R.id.authoring_tool_rv)
    RecyclerView mAuthoringToolRv;
    @BindView(R.id.format_conversion_rv)
    RecyclerView mFormatConversionRv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    /**
     * Both adapters are kept as fields because the click handlers read the tapped item back from
     * them by position.
     */
    private ToolAdapter toolAdapter;
    private ToolAdapter formatAdapter;

    /**
     * When SortInfoManager has no entry for the key, it shows a message naming the key and starts
     * nothing. Otherwise CreaterActivity receives title, promptId and creaters, and gets examples
     * only when that list is non-null, so the receiver must cope with a missing examples extra.
     */
    private void openCreator(String sortKey) {
        SortInfo sortInfo = SortInfoManager.getInstance().getSortInfo(sortKey);
        if (sortInfo == null) {
            showMessage("该功能暂未开放: " + sortKey);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast selects the Serializable overload of putExtra, so the list object must actually
        // implement Serializable or the cast throws.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> exampleBeans = sortInfo.example;
        if (exampleBeans != null)
            intent.putExtra("examples", (Serializable) exampleBeans);
        startActivity(intent);
    }

    private void onFormatItemClick(@NonNull RecyclerView parent, View view, int position) {
        // The position given by the click listener indexes formatAdapter. Only the item's id is
        // passed on, under the extra name "key".
        TextBean item = formatAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), FormatConversionActivity.class);
        intent.putExtra("key", item.id);
        startActivity(intent);
    }

    private void initViews() {
        setTitleStyle(mTitleTv, true, false);

        toolAdapter = new ToolAdapter(requireContext());
        toolAdapter.setData(DataManager.getInstance().getAuthoringTools());
        toolAdapter.setOnItemClickListener((parent, view, position) -> {
            onToolItemClick(parent, view, position);
        });
        mAuthoringToolRv.setAdapter(toolAdapter);
        // Both grids use four columns, so tiles wrap onto a new row after every fourth item.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(requireContext(), 4);
        mAuthoringToolRv.setLayoutManager(gridlayoutManager);


        formatAdapter = new ToolAdapter(requireContext());
        formatAdapter.setData(DataManager.getInstance().getFormatConversionTools());
        formatAdapter.setOnItemClickListener((parent, view, position) -> {
            onFormatItemClick(parent, view, position);
        });
        mFormatConversionRv.setAdapter(formatAdapter);
        GridLayoutManager gridlayoutManager1 = new GridLayoutManager(requireContext(), 4);
        mFormatConversionRv.setLayoutManager(gridlayoutManager1);
    }

    /**
     * Routes by the item's id rather than its position, so reordering the DataManager list does
     * not change where a tile leads. Ids 0, 3 and 5 open a dedicated activity, ids 1, 2, 4 and 6
     * go through openCreator with a fixed sort key, and any other id does nothing. Each matched
     * branch first calls UmengUtil.useEvent with its own label. For example, id 2 records its
     * event and then opens CreaterActivity only if key 11062 has a SortInfo entry.
     */
    private void onToolItemClick(@NonNull RecyclerView parent, View view, int position) {
        TextBean item = toolAdapter.getItem(position);

        switch (item.id) {
            case 0:
                UmengUtil.useEvent("", "进入AI大纲");
                startActivity(new Intent(requireContext(), AiOutlinePPTActivity.class));
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI写作");
                openCreator("11001");
                break;
            case 2:
                UmengUtil.useEvent("", "进入AI润色");
                openCreator("11062");
                break;
            case 3:
                UmengUtil.useEvent("", "进入AI改写");
                startActivity(new Intent(requireContext(), OriginalActivity.class));
                break;
            case 4:
                UmengUtil.useEvent("", "进入文章续写");
                openCreator("11032");
                break;
            case 5:
                UmengUtil.useEvent("", "进入文档总结");
                startActivity(new Intent(requireContext(), DocumentSummaryPPTActivity.class));
                break;
            case 6:
                UmengUtil.useEvent("", "进入文章总结");
                openCreator("208");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_tools, null);
        // Binding must come before initViews, which sets adapters and layout managers on the bound
        // RecyclerViews.
        ButterKnife.bind(this, mView);

        // Registers this fragment on the shared RxBus instance so any subscriber methods it
        // declares can receive events.
        RxBus.get().register(this);
        initViews();

        return mView;
    }


}
