/*
 * Collects a report or feedback text, a contact number and up to three images, and sends them
 * through FeedbackService. Picking an image opens a single-select picker. The chosen file is
 * uploaded first, and only on success is its path added to the grid and a URL from CommonSetting
 * stored. Commit checks the fields and joins the image URLs. With storage permission it first
 * uploads every file in the config directory, then calls submitFeedback. Results reach the
 * handler, which hides the loading view, shows a toast and closes the screen on success.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.baseutils.widget.GridViewForScrollView;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.landevia.ppty.aiui.adapter.PicAdapter;
import callbacks.ResponseCallback;
import callbacks.OnItemClickListener;
import com.landevia.ppty.network.FeedbackService;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_feedback_et)
    EditText mFeedbackEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_pic_gv)
    GridViewForScrollView mPicGv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    String mobile;
    String content;
    /**
     * Used as the screen title, the commit label and the title sent with the feedback. It comes
     * from the "key" extra, or from a string resource when that extra is missing or empty.
     */
    String title3;
    PicAdapter picAdapter;
    ArrayList<Media> selectedMedia;
    /**
     * Local paths shown by the grid. Entry i matches picUrls entry i because both lists are
     * appended in the same upload callback and removed by the same position.
     */
    List<String> picPaths = new ArrayList<>();
    List<String> picUrls = new ArrayList<>();
    String spareText;
    /**
     * Counts successful config uploads for the current commit. It is reset to zero on each commit,
     * before any upload starts.
     */
    int uploadCount = 0;

    /**
     * picUrls joined with CRLF: ["a","b"] becomes "a\r\nb", one URL stays as it is, and no URL
     * gives "".
     */
    String imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        applyDarkStatusBar(mRootLl);

        Intent intent = getIntent();
        if (intent!=null){
            title3 = intent.getStringExtra("key");
        }
        if (StringUtil.isEmpty(title3)){
            title3 = getString(R.string.举报);
        }
        mTitleTv.setText(title3);
        mCommitTv.setText(title3);
        mCommitTv.setClickable(true);
        picAdapter = new PicAdapter(this);
        // A delete in the grid removes the item at that position from both lists and refreshes the
        // grid. The add button is shown again because fewer than three images now remain.
        picAdapter.setOnCallBackListener(position -> {
                picPaths.remove(position);
                picUrls.remove(position);
                picAdapter.setUrls(picPaths);
                picAdapter.notifyDataSetChanged();
                mPicIv.setVisibility(View.VISIBLE);
        });
        mPicGv.setAdapter(picAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 900 is the request code openPicker starts the picker with. On 1000, storage permission
        // is checked again and the picker opens only if it was granted.
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first selected item is used, which matches the picker's limit of one.
                if (selectedMedia.size()>0){

                    // The image is uploaded with type "png". Neither list changes until onSuccess,
                    // so a failed upload leaves the grid as it was.
                    FileUploadManager.getInstance(this).submitOpinion(this, selectedMedia.get(0).path, "png", new FileUploadManager.SuccessCallback() {
                        @Override
                        public void onSuccess() {

                            picPaths.add(selectedMedia.get(0).path);
                            // Once the third image is added, the add button is hidden, which caps
                            // the grid at three.
                            if (picPaths.size() == 3){
                                mPicIv.setVisibility(View.GONE);
                            }
                            picAdapter.setUrls(picPaths);
                            picAdapter.notifyDataSetChanged();
                            // The stored URL is read from CommonSetting when the callback runs;
                            // the callback does not supply it.
                            String url = CommonSetting.instance().getFeedBackUrl();
                            picUrls.add(url);
                        }
                    });
                }

            }
        }else if (requestCode == 1000){
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                openPicker();
            }
            else{
                ToastUtils.showToast(this,getString(R.string.本功能需要SD卡写入读取权限));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so a late callback cannot show a toast or finish a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.m_back_iv,R.id.m_commit_tv,R.id.m_pic_iv,R.id.first_tag,R.id.second_tag,R.id.third_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_commit_tv:

                content = mFeedbackEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                imageUrls = "";
                for (int i = 0; i < picUrls.size(); i++) {
                    if (i==0){
                         imageUrls =  picUrls.get(i);
                    }else{
                        imageUrls += "\r\n"+ picUrls.get(i);
                    }

                }
                // The content is checked before the contact number, so an empty form reports the
                // content first. The image list may be empty.
                if (StringUtil.isEmpty(content)){
                    ToastUtils.showToast(this,"请留下您的反馈");
                    return;
                }
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtils.showToast(this, getString(R.string.请留下您的联系方式));
                } else {
                    // Clicks are blocked while the upload and submit chain runs. The submit
                    // callbacks, the login prompt and a failed upload re-enable the button.
                    mCommitTv.setClickable(false);
                    // Config files are uploaded only when storage permission is granted. Without
                    // it, the feedback is submitted with no config upload.
                    if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                        try {
                           File[] confFiles = new File(CommonConfig.getConfPath()).listFiles();
                           // listFiles returns null when the path is not a readable directory. The
                           // IOException sends control to the catch, which submits without config
                           // files.
                           if (confFiles == null) throw new IOException("cannot list " + CommonConfig.getConfPath());
                           List<File> files = Arrays.asList(confFiles);
                           // Each commit re-reads the config directory and uploads every file.
                           // Feedback is submitted once the count reaches files.size(), or at once
                           // when there is no file.
                           uploadCount = 0;
                           if (files.isEmpty()) {
                               submitFeedback();
                           }
                            for (int i = 0; i < files.size(); i++) {
                                FileUploadManager.getInstance(this).fetchConfig(this,
                                        files.get(i).getPath().replace("\\",""),
                                        files.get(i).getName().replace("\\",""), new ResponseCallback() {
                                    @Override
                                    public void onSuccess(String data) {

                                         // With three files, the first two successes only raise
                                         // the count and the third one submits. A single failure
                                         // leaves the count short, so nothing is submitted for
                                         // that commit.
                                         uploadCount++;
                                         // submit once every config file has been uploaded
                                         if (uploadCount == files.size()){
                                             // Only the path from the last-finishing upload's
                                             // response is appended, as "content | path".
                                             content = content + " | " + Uri.parse(data).getPath();
                                             submitFeedback();
                                         }
                                    }

                                    @Override
                                    public void onFailed(String msg) {
                                        mCommitTv.setClickable(true);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A config directory that cannot be listed does not stop the feedback:
                            // it is submitted without the config path.
                            submitFeedback();
                        }
                    }else{
                        submitFeedback();
                    }
                }
                break;
            // The three tag views are bound for clicks but do nothing here.
            case R.id.first_tag:
            case R.id.second_tag:
            case R.id.third_tag:

                break;
            case R.id.m_pic_iv:
                // Without permission, a tip and the storage permission are passed to
                // Utils.goPermission, and the picker is not opened.
                if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                    openPicker();
                }else{
                    ArrayList<String> tips = new ArrayList<>();
                    tips.add(getString(R.string.存储权限用于举报_));
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this,tips,permissions);
                }
                break;

        }
    }

    private void openPicker(){
        Intent intent = new Intent();
        intent.setClass(this,PickerActivity.class);
        // max_select_count is 1, so each pick adds at most one image.
        intent.putExtra("select_mode",100);
        int maxNum = 1;
        intent.putExtra("max_select_count",maxNum);
        startActivityForResult(intent,900);
    }

    //提交反馈
    private void submitFeedback(){
        // When the user is not logged in, a dialog is shown in which choice 1 opens login. The
        // button is made clickable again and nothing is sent, so the user must tap commit again
        // after logging in.
        if (!UserInfoManager.getInstance().isLoggedIn()){

            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemClickListener() {
                @Override
                public void onItemsClick(int position1) {
                    if (position1==1){
                        Utils.goLogin(FeedBackActivity.this);
                    }
                }
            });
            mCommitTv.setClickable(true);
            return;
        }
        // The loading view stays up until the handler receives 1000 or 2000.
        showLoading(getString(R.string.提交中));

        FeedbackService submitter = new FeedbackService(this);
        submitter.submitFeedback(getString(R.string.意见反馈), title3, content,
                mobile, imageUrls, new callbacks.ResponseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Results are posted to the handler, which was created on the activity's
                        // thread, so the toast and finish run there whichever thread calls back.
                        handler.sendEmptyMessage(1000);
                        mCommitTv.setClickable(true);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure the server message rides in obj, and the handler shows it as
                        // a toast.
                        Message message = new Message();
                        message.what = 2000;
                        message.obj = msg;
                        handler.sendMessage(message);
                        mCommitTv.setClickable(true);
                    }
                });
    }


    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    hideLoading();
                    ToastUtils.showToast(FeedBackActivity.this, getString(R.string.反馈已提交));
                    // Only success closes the screen. After a failure the user stays and can tap
                    // commit again.
                    finish();
                    break;
                case 2000:
                    hideLoading();
                    String msss = (String) msg.obj;
                    ToastUtils.showToast(FeedBackActivity.this,msss);
                    break;
            }
            return false;
        }
    });
}
