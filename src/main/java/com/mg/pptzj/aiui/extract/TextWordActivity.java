/*
 * Lets the user pick one .txt, .doc, .docx or .pdf file from external storage and hands it back to
 * the calling activity as the result. initView starts a spinning indicator and runs a recursive
 * scan on the thread pool. Each matching file becomes an Mp3Info that is posted to addFileItem,
 * and hideLoading2 is posted once the whole tree is walked. Typing in the input box re-filters the
 * shown list by file name, and the next button returns the selected row.
 */
package com.mg.pptzj.aiui.extract;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.dialog.MessageDialog;
import com.landevia.ppty.network.bean.Mp3Info;
import com.landevia.ppty.manager.AppThreadPool;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextWordActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_next_tv)
    TextView mNextTv;
    @BindView(R.id.m_input_et)
    EditText mInputEt;

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    TextFileAdapter adapter;

    private List<Mp3Info> allFiles = new ArrayList<>();

    private List<Mp3Info> filteredFiles = new ArrayList<>();

    private List<Mp3Info> cachedFiles = new ArrayList<>();

    // Largest accepted file size in bytes; -1 means no limit
    private long maxSize = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_word;
    }

    @Override
    protected void initView() {
        applyLightStatusBar(mRootLl);
        mTitleTv.setText("导入文本");

        Intent intent = getIntent();
        if (intent != null) {
            // The caller passes the size limit under "key"; without the extra, maxSize stays -1.
            // The same key carries the chosen item back in onClick.
            maxSize = intent.getLongExtra("key", -1);
        }

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.load);
        // The rotation runs until hideLoading2 clears it, so it marks the scan as still in
        // progress.
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.load_animation);
        rotateAnimation.start();
        mRightIv.startAnimation(rotateAnimation);

        // Walking all of external storage can be slow, so it runs off the UI thread. Rows appear
        // one by one while the list is already on screen.
        AppThreadPool.getInstance().execute(() -> scanStorageFiles());

        adapter = new TextFileAdapter();
        adapter.setData(allFiles);

        // The position refers to whichever list the adapter currently shows, filtered or full.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This filters on every keystroke against the files found so far; items posted
                // later go to allFiles and, when they match, to the filtered list too.
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_tv: {
                // A position of -1 means no row has been chosen, so an error dialog is shown and
                // the activity stays open.
                if (adapter.getSelectedPosition() == -1) {
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setTitle("出错了");
                    dialog.setMessage("请先选择音频，然后才可以进入下一步！");
                    dialog.setButton("知道了", 0, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Mp3Info info = adapter.getSelectedItem();

                    Intent intent = new Intent();
                    // Passing Mp3Info through putExtra needs it to be Serializable or Parcelable.
                    intent.putExtra("key", info);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }

            break;
        }
    }

    // Runs on a background thread; hides the loading indicator once the scan is done
    private void scanStorageFiles() {
        File rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        scanDirectory(rootDir);
        // The view is changed through post because only the UI thread may touch it.
        post(() -> hideLoading2());
    }

    private void applyFilter() {
        // Cleared first so that repeated filtering does not pile up duplicates.
        filteredFiles.clear();
        String filterText = mInputEt.getText().toString();
        if (StringUtil.isEmpty(filterText)) {
            adapter.setData(allFiles);
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allFiles.size(); i++) {
                // A case-sensitive substring match: "rep" matches "report.txt" but not
                // "Report.txt".
                if (allFiles.get(i).getFileName().contains(filterText)) {
                    filteredFiles.add(allFiles.get(i));
                }
            }
            adapter.setData(filteredFiles);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelected(position);
    }

    private void hideLoading2() {
        // The posted call can run after the activity is finishing or its views are unbound, so it
        // does nothing in that case.
        if (mRightIv != null && !isFinishing()) {
            mRightIv.clearAnimation();
            mRightIv.setVisibility(View.GONE);
        }
    }

    private void addFileItem(Mp3Info info) {
        String filterText = mInputEt.getText().toString();
        // With no filter, the item goes straight to the adapter. With a filter, it is kept in
        // allFiles and shown only if its name contains the filter text.
        if (StringUtil.isEmpty(filterText)) {
            adapter.addItem(info);
        } else {
            allFiles.add(info);
            if (info.getFileName().contains(filterText)) {
                adapter.addItem(info);
            }
        }
    }

    // Recursively collects non-empty document files, posting each one to the UI thread
    private void scanDirectory(File directory) {
        // listFiles returns null for an unreadable path. The loop then throws inside the try, and
        // the catch ends only this call, so the parent directory's loop goes on. An exception
        // partway through also skips the rest of this directory's entries.
        File[] files = directory.listFiles();

        try {
            for (File file : files) {
                if (!file.isDirectory()) {
                    if (file.getName().endsWith(".txt") || file.getName().endsWith(".doc") || file.getName().endsWith(".docx") || file.getName().endsWith(".pdf")) {
                        long size = file.length();
                        // Empty files are skipped even when there is no size limit.
                        if (size == 0) continue;
                        if (maxSize == -1 || size <= maxSize) {
                            String sizeStr;
                            // Integer division truncates. 1024 bytes gives "1024B", 1536 gives
                            // 1536/1024 = "1KB", and 3,500,000 gives 3500000/1048576 = "3MB".
                            if (size <= 1024) {
                                sizeStr = size + "B";
                            } else if (size > 1024 && size <= 1024 * 1024) {
                                sizeStr = size / (1024) + "KB";
                            } else {
                                sizeStr = size / (1024 * 1024) + "MB";
                            }
                            Mp3Info info = new Mp3Info();
                            info.setFileName(file.getName());
                            info.setUrl(file.getAbsolutePath());
                            info.setFileSize(sizeStr);

                            // Each file gets its own Mp3Info, which the lambda captures and adds
                            // on the UI thread.
                            post(() -> addFileItem(info));
                        }
                    }
                } else if (file.isDirectory()) {
                    // The recursion depth follows the depth of the directory tree.
                    scanDirectory(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background scan is not stopped here and may keep posting; this is why hideLoading2
        // checks isFinishing.
        removeCallbacks();
    }
}
