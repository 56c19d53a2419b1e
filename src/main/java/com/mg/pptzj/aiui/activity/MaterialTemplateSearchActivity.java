/*
 * Runs a keyword search over two remote lists, common PPT templates and PPT materials, shown as
 * switchable tabs with pull-to-refresh and paging. Typing schedules a debounced search that resets
 * both page counters and sends both requests at once. After that, each tab grows through its own
 * refresh and load-more gestures, which reuse whatever text is currently in the search box.
 * Results build up in commonList and materialList, which outlive the adapters rebuilt on each
 * resume, and a shared loading flag holds back new debounced searches. Tapping a template either
 * opens a preview or broadcasts the choice on the event bus, depending on whether an outline id
 * was passed in.
 */
package com.mg.pptzj.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.landevia.ppty.utils.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.landevia.ppty.aiui.adapter.rv.TemplateSelectAdapter;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.network.bean.OfficeBean;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.landevia.ppty.utils.StringUtil;

public class MaterialTemplateSearchActivity extends BaseActivity {

    @BindView(R.id.common_cl)
    ConstraintLayout commonCl;

    /**
     * Rebuilt by setupCommonList on every resume, so the success callbacks always notify whichever
     * adapter instance is current.
     */
    TemplateSelectAdapter commonAdapter;
    @BindView(R.id.common_empty)
    View commonEmpty;
    @BindView(R.id.common_ind)
    View commonInd;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.common_sl)
    SmartRefreshLayout commonSl;
    @BindView(R.id.common_tv)
    TextView commonTv;

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.search_et)
    EditText mSearchEt;
    @BindView(R.id.material_cl)
    ConstraintLayout materialCl;
    @BindView(R.id.material_empty)
    View materialEmpty;
    @BindView(R.id.material_ind)
    View materialInd;
    @BindView(R.id.material_rv)
    RecyclerView materialRv;
    @BindView(R.id.material_sl)
    SmartRefreshLayout materialSl;
    @BindView(R.id.material_tv)
    TextView materialTv;

    /**
     * Rebuilt by setupMaterialList on every resume around the same materialList field.
     */
    MaterialTemplateRVAdapter materialAdapter;
    /**
     * Rows of the common tab, gathered across pages. The list is cleared on a page-1 response or
     * when the text is emptied, but the field is never reassigned.
     */
    private List<ListPptTemplateItemBean> commonList = new ArrayList<>();
    private List<OfficeDTO> materialList = new ArrayList<>();
    /**
     * Page counters, one per tab. They are set to 1 by refresh and by each new search, and
     * incremented before a load-more request is sent.
     */
    private int commonPageNo = 1;
    private int materialPageNo = 1;
    /**
     * Taken from the launching intent's OutlineId extra and null when that extra is absent.
     * Whether it is present decides what a template tap does.
     */
    String outlineId;

    /**
     * Holds the pending debounced search so the next keystroke can cancel it.
     */
    private Runnable searchRunnable;

    private Handler handler = new Handler();
    private boolean loading = false;
    /**
     * Never reassigned here. It is forwarded as the KEY extra when a material is opened.
     */
    private String materialType = "ppt";
    /**
     * Latest parsed material response, overwritten by every successful material request.
     */
    private OfficeBean materialBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_templater_search;
    }

    @Override
    protected void initView() {
        applyLightStatusBar(mRootLl);
        outlineId = getIntent().getStringExtra("OutlineId");
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Cancelling the pending search means only the last keystroke in a 500 ms window
                // triggers a request. For example, typing a and then b 200 ms apart drops the
                // search for a and runs one for ab 500 ms after b.
                if (searchRunnable != null) {
                    handler.removeCallbacks(searchRunnable);
                }
                // 定义搜索任务
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The loading flag defers a debounced search, retrying it after the
                        // delay, while a previous one has not reported back. It is cleared by
                        // either list's success or failed callback, or by the empty-text branch
                        // of searchByText, so whichever request finishes first reopens searching.
                        if (!loading) {
                            loading = true;
                            // 执行搜索逻辑
                            materialPageNo = 1;
                            // Both counters return to 1 so the new keyword starts from the first
                            // page. That makes each callback take its page-1 branch, which clears
                            // the rows from the old keyword.
                            commonPageNo = 1;
                            searchByText(editable.toString());
                        } else {
                            // Reposts this same instance, which searchRunnable still refers to, so
                            // a later keystroke can still cancel the retry.
                            handler.postDelayed(this, 500);
                        }
                    }
                };
                // 使用Handler将任务延迟发送
                handler.postDelayed(searchRunnable, 500); // 500毫秒后执行
            }
        });

        // Refresh and load-more act only when the search box has text. Otherwise they end the
        // gesture at once so the spinner does not keep running.
        commonSl.setOnRefreshListener(refreshLayout -> {
            // 手势刷新
            onCommonRefresh(refreshLayout);
        });
        commonSl.setOnLoadMoreListener(refreshLayout -> {
            //手势加载
            onCommonLoadMore(refreshLayout);
        });
        materialSl.setOnRefreshListener(refreshLayout -> {
            // 手势刷新
            onMaterialRefresh(refreshLayout);
        });
        materialSl.setOnLoadMoreListener(refreshLayout -> {
            //手势加载
            onMaterialLoadMore(refreshLayout);
        });
    }

    private void onMaterialRefresh(RefreshLayout refreshLayout) {
        if (Objects.equals(mSearchEt.getText().toString(), "")) {
            materialSl.finishRefresh(true);
        } else {
            // Refresh does not set loading, yet its callback still clears it, so a refresh
            // response can also release a pending debounced search.
            materialPageNo = 1;
            loadMaterialList(mSearchEt.getText().toString(), materialPageNo);
        }
    }

    private void onMaterialLoadMore(RefreshLayout refreshLayout) {
        if (Objects.equals(mSearchEt.getText().toString(), "")) {
            materialSl.finishLoadMore(true);
        } else {
            // The page advances before the request, so the callback sees page != 1 and appends
            // instead of replacing.
            materialPageNo++;
            loadMaterialList(mSearchEt.getText().toString(), materialPageNo);
        }
    }

    private void onCommonRefresh(RefreshLayout refreshLayout) {
        if (Objects.equals(mSearchEt.getText().toString(), "")) {
            commonSl.finishRefresh(true);
        } else {
            // Same reset as the material tab; the common tab keeps its own counter, so the two
            // tabs page independently.
            commonPageNo = 1;
            // 执行搜索逻辑
            searchCommonTemplates(mSearchEt.getText().toString(), commonPageNo);
        }
    }

    private void onCommonLoadMore(RefreshLayout refreshLayout) {
        if (Objects.equals(mSearchEt.getText().toString(), "")) {
            commonSl.finishLoadMore(true);
        } else {
            commonPageNo++;
            // 执行搜索逻辑
            searchCommonTemplates(mSearchEt.getText().toString(), commonPageNo);
        }
    }

    /**
     * Switching tabs only changes visibility. Both lists stay loaded; only the header styling, the
     * indicator and the visible container change.
     */
    @OnClick({R.id.m_back_tv, R.id.common_ll, R.id.material_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.common_ll) {
            // handle common button click
            commonTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            // The selected tab gets the title colour, 20 sp text and a visible indicator. The
            // other tab gets grey, 18 sp text and an INVISIBLE indicator, which keeps its space so
            // the header does not shift.
            commonTv.setTextSize(20);
            commonInd.setVisibility(View.VISIBLE);

            materialTv.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
            materialTv.setTextSize(18);
            materialInd.setVisibility(View.INVISIBLE);

            // GONE takes the hidden tab's container out of layout entirely, so only one list is
            // measured and shown.
            commonCl.setVisibility(View.VISIBLE);
            materialCl.setVisibility(View.GONE);

        } else if (id == R.id.m_back_tv) {
            // handle back button click
            finish();
        } else if (id == R.id.material_ll) {
            // handle material button click
            commonTv.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
            commonTv.setTextSize(18);
            commonInd.setVisibility(View.INVISIBLE);

            materialTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            materialTv.setTextSize(20);
            materialInd.setVisibility(View.VISIBLE);

            commonCl.setVisibility(View.GONE);
            materialCl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Each resume rebuilds both adapters around the existing lists, so results already fetched
        // are shown again without a new request.
        super.onResume();
        // 重新加载数据
        reloadData();
    }

    private void reloadData() {
        setupMaterialList();
        setupCommonList();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void searchByText(String filter) {
        // Non-empty text sends both requests using the current page counters, which the debounced
        // run has just set to 1.
        if (!Objects.equals(filter, "")) {
            searchCommonTemplates(filter, commonPageNo);
            loadMaterialList(filter, materialPageNo);
        } else {
            // Empty text clears both tabs locally without a request. It must clear loading itself,
            // because no callback will run to do it.
            commonList.clear();
            materialList.clear();
            commonAdapter.notifyDataSetChanged();
            materialAdapter.notifyDataSetChanged();
            commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            loading = false;
        }
    }

    /**
     * 设置素材列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupMaterialList() {
        // The empty view follows whether materialList has rows; it is set both before and after
        // the adapter is attached.
        if (materialList.isEmpty()) {
            materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
        } else {
            materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.GONE);
        }
        materialAdapter = new MaterialTemplateRVAdapter();
        materialAdapter.setNewInstance(materialList);
        materialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Opens the detail screen with the tapped row as the TITLE extra and materialType
                // as the KEY extra.
                OfficeDTO officeDTO = materialAdapter.getItem(i);
                Intent intent = new Intent(MaterialTemplateSearchActivity.this, MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", officeDTO);
                intent.putExtra("KEY", materialType);
                startActivity(intent);
            }
        });
        // Materials always use three columns, while the common tab picks its column count by
        // screen size.
        materialRv.setLayoutManager(new GridLayoutManager(this, 3));
        materialRv.setAdapter(materialAdapter);
        if (materialList.isEmpty()) {
            materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
        } else {
            materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.GONE);
        }
    }

    private void loadMaterialList(String keyword, int page) {
        HashMap<String, Object> map = new HashMap<>();
        // The material API uses the parameter names page, pageSize and keyword, while the common
        // API uses pageNo, pageSize and keywords.
        map.put("page", page);
        map.put("pageSize", 20);
        map.put("keyword", keyword);

        // Command code 1166 selects the material search, and the request body is the map
        // serialized to JSON.
        CommandApi.request(BaseApplication.getInstance(), "1166", GsonUtils.beanToJson(map), new ResponseCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String response) {
                materialBean = GsonUtils.jsonToBean(response, OfficeBean.class);
                // A page-1 response replaces the list: rows are cleared and the adapter notified
                // before new rows are appended, so a refresh or new search never mixes old and new
                // keywords.
                if (page == 1) {
                    materialList.clear();
                    materialAdapter.notifyDataSetChanged();
                    materialSl.finishRefresh(true);
                } else {
                    materialSl.finishLoadMore(true);
                }
                // If the body, data or list is missing, or the page is empty, nothing is appended
                // and the rows already held stay as they are.
                if (materialBean != null && materialBean.getData() != null && materialBean.getData().getList() != null && !materialBean.getData().getList().isEmpty()) {
                    int positionStart = materialList.size();
                    materialList.addAll(materialBean.getData().getList());
                    // Example: 20 rows held and 20 new rows gives positionStart 20 and a count of
                    // 20 passed as the second argument.
                    materialAdapter.notifyItemRangeInserted(positionStart, materialBean.getData().getList().size());
                }
                // The empty view is checked again only for page 1, since a later page can only add
                // rows.
                if (page != 1) {
                    materialSl.finishLoadMore();
                } else {
                    if (materialList.isEmpty()) {
                        materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
                    } else {
                        materialEmpty.findViewById(R.id.empty_cl).setVisibility(View.GONE);
                    }
                }
                loading = false;
            }

            @Override
            public void onFailed(String message) {
                // A failure ends both refresh and load-more, because the request may have come
                // from either gesture or from a debounced search. It then shows a fixed message
                // followed by the server's message.
                loading = false;
                materialSl.finishRefresh(false);
                materialSl.finishLoadMore(false);
                showToast("获取PPT素材列表失败");
                showToast(message);
            }


        });
    }

    /**
     * 设置通用模板列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupCommonList() {
        if (commonList.isEmpty()) {
            commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
        } else {
            commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.GONE);
        }
        // The click handler is routed through onCommonItemClick, which reads the bean from
        // commonAdapter by position.
        commonAdapter = new TemplateSelectAdapter();
        commonAdapter.setNewInstance(commonList);
        commonAdapter.setOnItemClickListener((adapter, view, position) -> onCommonItemClick(adapter, view, position));
        commonRv.setAdapter(commonAdapter);

        int numColumns;
        // ScreenUtils.isLargeScreen picks 4 columns on large screens and 2 elsewhere.
        numColumns = ScreenUtils.isLargeScreen(this) ? 4 : 2;

        commonRv.setLayoutManager(new GridLayoutManager(this, numColumns));

    }

    private void onCommonItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean bean = commonAdapter.getItem(position);
        // With an outline id, a tap opens the preview screen for that template. Without one, the
        // tap marks the row as selected and publishes it on the bus.
        if (StringUtil.isNotEmpty(outlineId)) {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            // The preview URL is the configured PPT base URL with 0 appended. The template's file
            // name is used for both MainIdea and TemplateName.
            intent.putExtra("PPTUrl", ConfigManager.getInstance().getPptBaseUrl() + "0");
            intent.putExtra("MainIdea", bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateName", bean.getFileName());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink", bean.getFileLink());
            startActivity(intent);
        } else {
            commonAdapter.setSelectedPosition(position);
            // The event is posted with type refresh_template under the refresh tag, so only RxBus
            // subscribers to that tag receive the chosen bean.
            BusEvent refreshEvent = new BusEvent("refresh_template");
            refreshEvent.setTemplate(bean);
            RxBus.get().post("refresh", refreshEvent);
        }
    }

    private void searchCommonTemplates(String keywords, int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keywords", keywords); // 关键词
        map.put("pageNo", pageNo); // 页码
        map.put("pageSize", 20); // 每页显示的数量

        // Command 1047 searches common templates; the extra 0 argument is passed through to
        // CommandApi unchanged.
        CommandApi.request(BaseApplication.getInstance(), "1047", GsonUtils.beanToJson(map), 0, new ResponseCallback() {
            @Override
            public void onFailed(String message) {
                loading = false;
                commonSl.finishRefresh(false);
                commonSl.finishLoadMore(false);
                showToast("获取通用模板列表失败");
                showToast(message);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String response) {
                // TypeToken keeps the generic element type, so Gson builds ListPptTemplateItemBean
                // records instead of untyped maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(response, type);
                if (pageNo == 1) {
                    commonList.clear();
                    commonAdapter.notifyDataSetChanged();
                    commonSl.finishRefresh(true);
                    if (bean != null && bean.getData() != null) {
                        // Only page-1 responses save the returned prefix URL, under the PPT_LINK
                        // key through SPUtils.
                        SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                    }
                } else {
                    commonSl.finishLoadMore(true);
                }
                if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                    // Same append-and-notify pattern as the material tab. For example, 40 rows
                    // held plus 20 returned notifies an insert of 20 rows starting at position 40.
                    int positionStart = commonList.size();
                    commonList.addAll(bean.getData().getRecord());
                    commonAdapter.notifyItemRangeInserted(positionStart, bean.getData().getRecord().size());
                }
                // As with materials, the empty view is checked again only after a page-1 response.
                if (pageNo != 1) {
                    commonSl.finishLoadMore();
                } else {
                    if (commonList.isEmpty()) {
                        commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
                    } else {
                        commonEmpty.findViewById(R.id.empty_cl).setVisibility(View.GONE);
                    }
                }
                loading = false;
            }


        });
    }
}
