/*
 * Binds the sub-chapter rows of a presentation outline into a RecyclerView list: each item's own
 * title is the heading, and the title of its first child is shown as the body text. Tapping the
 * heading or the body opens an edit dialog that writes the new text back into the item and reports
 * the change through the edit listener. The polish button sends the body text to remote command
 * "1081" while a loading dialog shows, and a parsed reply opens a second dialog whose submit
 * replaces the body. The expand state and the last-row flag are held per adapter, while the edit,
 * read-only and language switches are static and so shared by every instance.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.LoadingDialog2;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.PptEmbellishBean;
import com.landevia.ppty.network.bean.PptOutlineItemBean;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.manager.ClipboardHelper;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.widget.ChineseNumberEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each row uses SubChapterViewHolder, so the row layout must contain every view id that holder
 * looks up.
 */
public class OutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, OutlineSubChapterAdapter.SubChapterViewHolder> {

  /**
   * Called with true after each edit or applied polish; when it is null, edits still change the
   * data but no one is told.
   */
  private PptOutlineChapterAdapter.OnEditListener editListener;

  /**
   * When true, the final row draws the closing connector instead of a through line.
   */
  private boolean lastItem = false;
  private boolean edited = false;
  // 0: section content collapsed, 1: expanded
  private int expandState = 0;

  /**
   * These are static, so a value set for one adapter applies to all of them. When either flag is
   * true, an item without children still shows an empty body with an input hint.
   */
  public static boolean allowEdit = false;
  public static boolean readOnly = false;
  /**
   * Sent as the language argument with every polish request.
   */
  public static String language = "zh_hans";

  public OutlineSubChapterAdapter(PptOutlineChapterAdapter.OnEditListener listener) {
    super(R.layout.item_ppt_outline_sub_chapter);
    // Registers the edit icon for the base adapter's child-click dispatch, so its taps go to any
    // child click listener set on the adapter rather than to this class.
    addChildClickViewIds(R.id.iv_edit_3);
    this.editListener = listener;
  }

  /**
   * Created lazily by showLoading and then reused across requests; every request callback
   * dismisses it.
   */
  protected LoadingDialog2 loadingDialog;

  @Override
  protected void convert(@NonNull SubChapterViewHolder helper, PptOutlineItemBean item) {
    // The position is looked up once at bind time and captured by every listener below.
    int position = getItemPosition(item);
    helper.titleView.setText(item.getTitle());
    helper.pointIcon.setVisibility(View.VISIBLE);
    helper.polishButton.setVisibility(View.VISIBLE);
    // Only the first child is used as body text; any further children are neither shown nor edited
    // here.
    if (item.getChildren() != null && item.getChildren().size() > 0) {
      helper.contentView.setText(item.getChildren().get(0).getTitle());
    } else if (allowEdit || readOnly) {
      helper.contentView.setText("");
      helper.contentView.setHint("点击输入内容");
    } else {
      // Outside edit and read-only mode, a row without a body hides its bullet and polish button.
      // The expand check below still sets the body's visibility.
      helper.contentView.setVisibility(View.GONE);
      helper.pointIcon.setVisibility(View.GONE);
      helper.polishButton.setVisibility(View.GONE);
    }
    // Every row reads the same adapter-wide state, so an expansion toggled in one row reaches the
    // other rows when they are next bound.
    if (expandState == 0) {
      helper.pointIcon.setImageResource(R.mipmap.icon_point_outline_1);
      helper.contentView.setVisibility(View.GONE);
    } else {
      helper.pointIcon.setImageResource(R.mipmap.icon_point_outline_2);
      helper.contentView.setVisibility(View.VISIBLE);
    }
    // Only the last row of an adapter marked lastItem gets the closing line. For example, with
    // lastItem true and three items, position 2 takes outline_line_4 and hides its bottom line,
    // while positions 0 and 1 keep outline_line_2.
    if (!lastItem || position != getData().size() - 1) {
      helper.lineTop.setBackgroundResource(R.drawable.outline_line_2);
      helper.lineBottom.setVisibility(View.VISIBLE);
    } else {
      helper.lineTop.setBackgroundResource(R.drawable.outline_line_4);
      helper.lineBottom.setVisibility(View.INVISIBLE);
    }
    helper.titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The item's own level is passed, so only an item stored at level 4 has its heading
        // edited; any other level makes the dialog edit the body.
        showEditDialog(position, item.getLevel());
      }
    });
    helper.contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Level plus one is never 4 for a level-4 item, so this tap always edits the first child.
        showEditDialog(position, item.getLevel() + 1);
      }
    });
    helper.pointIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This row's views are changed directly because setExpandState does not notify the
        // adapter.
        if (expandState == 0) {
          helper.contentView.setVisibility(View.VISIBLE);
          helper.pointIcon.setImageResource(R.mipmap.icon_point_outline_2);
          setExpandState(1);
        } else {
          helper.contentView.setVisibility(View.GONE);
          helper.pointIcon.setImageResource(R.mipmap.icon_point_outline_1);
          setExpandState(0);
        }
      }
    });
    helper.polishButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        com.landevia.ppty.utils.LogUtil.log(GsonUtils.beanToJson(item));
        // The checks run in order: an empty heading first, then a missing or empty body, and only
        // then is the request sent.
        if (item.getTitle().equals("")) {
          ToastUtils.showToast(getContext(), "请输入小节标题");
        } else if (item.getChildren() == null || item.getChildren().size() == 0 || item.getChildren().get(0).getTitle().equals("")) {
          ToastUtils.showToast(getContext(), "请至少输入完整的小节内容");
        } else {
          requestPolish(position, item.getChildren().get(0).getTitle());
        }
      }
    });
  }

  /**
   * Level 4 edits the item's title; any other level edits the first child's title, creating that
   * child at level 5 when the item has none.
   */
  private void showEditDialog(int position, int level) {
    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(getContext());
    builder.setLayout(R.layout.dialog_retitle)
            .setGravity(Gravity.CENTER)
            .setStyle(CommonDialog.AnimStyle.IOS)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setClickListener(R.id.cancel_iv, OutlineSubChapterAdapter::closeDialog)
            .setClickListener(R.id.submit_tv, (dialog, view) -> {
              // strip leading '#', '-' and whitespace markers
              String newTitle = ((ChineseNumberEditText) builder.findViewById(R.id.m_input_et)).getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
              // After trimming and stripping, "## - Intro" becomes "Intro". Input made only of
              // markers or spaces becomes empty and is rejected here, and the dialog stays open.
              if (StringUtil.isEmpty(newTitle)) {
                ToastUtils.showToast(getContext(), "请输入内容");
                return;
              }
              if (level == 4) {
                getItem(position).setTitle(newTitle);
              } else if (getItem(position).getChildren() == null || getItem(position).getChildren().size() == 0) {
                getItem(position).setChildren(new ArrayList<>());
                getItem(position).getChildren().add(0, new PptOutlineItemBean());
                getItem(position).getChildren().get(0).setLevel(5);
                getItem(position).getChildren().get(0).setTitle(newTitle);
              } else {
                getItem(position).getChildren().get(0).setTitle(newTitle);
              }
              // Puts the same item back at this position, which refreshes that row so the new text
              // is drawn.
              setData(position, getItem(position));
              edited = true;
              if (editListener != null) {
                editListener.onEditChanged(true);
              }
              if (dialog != null) {
                dialog.dismiss();
              }
            });
    // The input is prefilled with the current text; an item without a body gives an empty field.
    TextView editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
    TextView titleView = (TextView) builder.findViewById(R.id.title_tv);
    if (level == 4) {
      titleView.setText("修改小节标题");
      editText.setText(getData().get(position).getTitle());
    } else {
      titleView.setText("修改小节内容");
      if (getData().get(position).getChildren() == null || getData().get(position).getChildren().size() == 0) {
        editText.setText("");
      } else {
        editText.setText(getData().get(position).getChildren().get(0).getTitle());
      }
    }
    builder.show();
  }

  /**
   * Shows the loading dialog first, then posts the content and language as JSON.
   */
  private void requestPolish(int position, String content) {
    showLoading("润色中...");
    HashMap<String, String> args = new HashMap<>();
    args.put("content", content);
    args.put("language", language);
    CommandApi.post(getContext(), "1081", GsonUtils.beanToJson(args), 0, new callbacks.ResponseCallback() {
      @Override
      public void onFailed(String code, String msg) {
        ToastUtils.showToast(getContext(), msg);
        loadingDialog.dismiss();
        com.landevia.ppty.utils.LogUtil.log(msg);
      }

      @Override
      public void onSuccess(String resultStr) {
        com.landevia.ppty.utils.LogUtil.log(resultStr);
        Type type = new TypeToken<BaseNetListBean<PptEmbellishBean>>() {
        }.getType();
        // The reply is parsed as a list-style wrapper whose data holds the polished output.
        BaseNetListBean<PptEmbellishBean> resp = GsonUtils.buildGson().fromJson(resultStr, type);
        // If the response or its data is null, only the loading dialog is dismissed.
        if (resp != null && resp.getData() != null) {
          showPolishDialog(position, resp.getData().getOutput());
        }
        loadingDialog.dismiss();
      }

      @Override
      public void onFailed(String s) {
        ToastUtils.showToast(getContext(), s);
        loadingDialog.dismiss();
        com.landevia.ppty.utils.LogUtil.log(s);
      }

      @Override
      public void onFailed(String code, List<String> sensitiveWords) {
        loadingDialog.dismiss();
        // The first word is read inside the try, so an empty list still falls back to a generic
        // prompt.
        try {
          com.landevia.ppty.utils.LogUtil.log(sensitiveWords.get(0));
          ToastUtils.showToast(getContext(), String.format("请检查敏感词[%s]", sensitiveWords.get(0)));
        } catch (Exception e) {
          ToastUtils.showToast(getContext(), "请检查敏感词");
        }
      }
    });
  }

  /**
   * The polished text is shown read back in the dialog; copy leaves the dialog open, while submit
   * writes the dialog's text into the item.
   */
  private void showPolishDialog(int position, String content) {
    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(getContext());
    builder.setLayout(R.layout.dialog_polish)
            .setGravity(Gravity.CENTER)
            .setStyle(CommonDialog.AnimStyle.IOS)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setClickListener(R.id.cancel_iv, OutlineSubChapterAdapter::dismissDialog)
            .setClickListener(R.id.tv_copy, (dialog, view) -> copyToClipboard(content, dialog, view))
            .setClickListener(R.id.submit_tv, (dialog, view) -> applyPolish(position, ((ChineseNumberEditText) builder.findViewById(R.id.m_input_et)).getText().toString(), dialog, view));
    // Prefilled with the reply so the user can change it before submit reads it back. The label
    // above it shows the item's current title.
    TextView editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
    TextView pointTv = (TextView) builder.findViewById(R.id.tv_point);
    TextView titleTv = (TextView) builder.findViewById(R.id.tv_title);
    pointTv.setText("小节");
    titleTv.setText(getItem(position).getTitle());
    editText.setText(content);
    builder.show();
  }

  /**
   * Tolerates a null dialog and only dismisses it.
   */
  private static void dismissDialog(CommonDialog dialog, View view) {
    if (dialog != null) dialog.dismiss();
  }
  /**
   * Copies the unedited reply text, not the current input, and leaves the dialog open.
   */
  private void copyToClipboard(String content, CommonDialog dialog, View view) {
    ClipboardHelper.getInstance().copyText(getContext(), content);
  }

  /**
   * Does the same as dismissDialog and is used by the edit dialog's cancel icon.
   */
  private static void closeDialog(CommonDialog dialog, View view) {
    if (dialog != null) dialog.dismiss();
  }

  /**
   * Expects the item to already have a first child; the polish button only sends a request when
   * the body is non-empty. It also sets the adapter-wide state to expanded.
   */
  private void applyPolish(int position, String polishedText, CommonDialog dialog, View view) {
    getItem(position).getChildren().get(0).setTitle(polishedText);
    setData(position, getItem(position));
    edited = true;
    setExpandState(1);
    if (editListener != null) {
      editListener.onEditChanged(edited);
    }
    if (dialog != null) dialog.dismiss();
  }

  /**
   * Posts the work to the UI thread by casting the context to Activity, so an adapter whose
   * context is not an Activity throws ClassCastException here.
   */
  public void showLoading(final String title) {
    ((Activity) getContext()).runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The first call creates the dialog with the given title and empty callbacks; later calls
        // only retitle it and show it again.
        if (loadingDialog == null) {
          loadingDialog = new LoadingDialog2(getContext(), title, new LoadingDialog2.LoadingCallback() {
            @Override
            public void onCancel2() {
            }

            @Override
            public void onFinish() {
            }
          });
        } else {
          loadingDialog.setTitle(title);
        }
        loadingDialog.show();
      }
    });
  }

  /**
   * Rebinds every row because the connector choice depends on lastItem.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setLastItem(boolean b) {
    lastItem = b;
    notifyDataSetChanged();
  }

  /**
   * Does not notify the adapter; callers update views themselves or wait for the next bind.
   */
  public void setExpandState(int state) {
    expandState = state;
  }

  public void setEditListener(PptOutlineChapterAdapter.OnEditListener listener) {
    editListener = listener;
  }

  public PptOutlineChapterAdapter.OnEditListener getEditListener() {
    return editListener;
  }

  /**
   * Looks up the row's views once when the holder is created, so convert does not search for them
   * on each bind.
   */
  static class SubChapterViewHolder extends BaseViewHolder {
    public final ImageView lineTop;
    public final ImageView lineBottom;
    public final TextView titleView;
    public final TextView contentView;
    public final ImageView pointIcon;
    public final ImageView polishButton;

    public SubChapterViewHolder(@NonNull View itemView) {
      super(itemView);
      lineTop = itemView.findViewById(R.id.iv_line_1);
      lineBottom = itemView.findViewById(R.id.iv_line_2);
      titleView = itemView.findViewById(R.id.tv_title);
      contentView = itemView.findViewById(R.id.tv_content);
      pointIcon = itemView.findViewById(R.id.iv_point);
      polishButton = itemView.findViewById(R.id.iv_polish_3);
    }
  }
}
