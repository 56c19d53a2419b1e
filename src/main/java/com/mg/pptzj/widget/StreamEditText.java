/*
 * A typewriter-style text view that queues incoming strings and prints them a few characters at a
 * time on the main thread, either as plain text or as Markdown rendered by Markwon. setTypingText
 * and addTypingText add strings to typingTexts and, if nothing is printing, post typeText.
 * typeText schedules one shared Runnable every DELAY_MS, and each run appends the next slice to
 * printedBuilder and redraws the whole accumulated text. The Runnable consumes the queue from its
 * head and calls onStreamFinished when only one entry is left. clearTypingText cancels the
 * Runnable and resets the shared state, so the next text starts a fresh Runnable and an empty
 * display.
 */
package com.mg.pptzj.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dmcbig.mediapicker.utils.u5a61u9509u7aa6;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.PermissionCallback.ICommonView;
import com.mg.pptzj.PermissionCallback.ToastUtils;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.helper.ClipboardHelper;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.TextColorSizeHelper;

import common.logging.utils.LogUtils2;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A new instance is created only after clearTypingText; otherwise typeText reuses it, so its
 * text and wordPosition carry over between bursts of output.
 */
public class StreamEditText extends AppCompatEditText implements ICommonView {
    /**
     * Only onStreamFinished is called in this class, once each time the queue drains.
     */
    private StreamListener streamListener;
    public static final long DELAY_MS = 50; // 每次输出之间的间隔
    private final List<String> typingTexts = new ArrayList<>(); // 存储待输入的文本
    /**
     * Only ever assigned 0, so every get and remove works on the head of typingTexts.
     */
    private volatile int typingPosition = 0; // 当前输入位置
    private volatile boolean isTyping = false;// 是否正在输入

    /**
     * Checked together with typingPosition before posting typeText; reset by clearTypingText.
     */
    private  volatile boolean isSend = false;
    private Runnable typingRunnable;
    private volatile boolean typingMd = false;
    private volatile TextView typingView;
    private Markwon markwon = null;
    /**
     * Holds everything printed since the last clear, across all queued strings, so every redraw
     * shows the full history rather than just the current string.
     */
    private StringBuilder printedBuilder = new StringBuilder();
    private String lastText = null;
    /**
     * Characters added per tick; at the default of 5 and DELAY_MS of 50, about 100 characters
     * appear per second.
     */
    private int wordCountPerPrint = 5;
    public StreamEditText(@NonNull Context context) {
        super(context);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarkwon();
    }

    /**
     * Bound to the main looper, so the typing Runnable and its setText calls always run on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 逐字渲染打字机效果
     */
    private synchronized void typeText(TextView contentView,boolean isMd) {
        // 防止重复调用
        if (isTyping) {
            return;
        }
        // Set before any early work so that a second post from setTypingText or addTypingText
        // returns at the guard instead of scheduling the Runnable twice.
        isTyping = true;
        LogUtils2.log("isTyping = " + isTyping);
        typingMd = isMd;
        // Stored in fields rather than captured, because an existing Runnable is reused and must
        // pick up the view and mode of the newest call.
        typingView = contentView;
        // 清空后重新创建，否则复用同一个 Runnable
        if (typingRunnable == null) {
         // Created on the first call after a clear. Each run() reads the isMd and contentView of
         // the latest call.
         typingRunnable = new Runnable() {
            int wordPosition = 0;
            // Read once when the Runnable is built, so typingTexts must already hold at least one
            // entry, as both setTypingText and addTypingText ensure.
            String text = typingTexts.get(typingPosition);



            @Override
            @SuppressLint("SetTextI18n")
            public void run() {
                final boolean isMd = typingMd;
                final TextView contentView = typingView;
                if(StringUtil.isEmpty(text)){
                    //当前这段输出完成，看是否有下一段文本
                    LogUtils2.log("mTypingPosition = " + typingPosition + ";mTypingTexts.size() = " + typingTexts.size());
                    if (typingTexts.size() > 1) {//有就继续渲染
                        wordPosition = 0;
                        // The head is removed only when another entry follows, so after the queue
                        // drains the last string stays in the list; a later add makes the size 2
                        // and the reused Runnable first drops that finished entry.
                        typingTexts.remove(typingPosition);
                        text = typingTexts.get(typingPosition);
                        handler.postDelayed(this, DELAY_MS);
                    } else {//没有表示渲染完成
                        isTyping = false;
                        LogUtils2.log("finish");
                        if (streamListener != null) {
                            streamListener.onStreamFinished();
                        }
                    }
                } else if (wordPosition < text.length()) {
                    // 获取当前要输入的字符
                    int newWordPosition = Math.min(wordPosition + wordCountPerPrint, text.length());
                    // For "hello world" at 5 per print, wordPosition goes 0, 5, 10, and the slices
                    // are "hello", " worl" and "d"; on the next tick 15 is not below 11 and the
                    // else branch runs.
                    String currentText = printedBuilder.append(text.substring(wordPosition, newWordPosition)).toString();
                    if (!isMd) {
                        //普通文本
                        int start = currentText.indexOf("```");
                        // A fence at index 0 gives start 0 and falls through to plain setText;
                        // only a later first fence gets a span.
                        if (start > 0) {
                            int end = currentText.lastIndexOf("```");
                            if (start == end) {
                                // With a single fence, for example "ab```x", start and end are
                                // both 2, so the span runs to the end, giving "```x".
                                end = currentText.length();
                            }
                            // 代码片段
                            List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                            // With two fences the closing one is cut off: in "a```b```" start is
                            // 1, end is 5, and the span text is "```b".
                            String finalText = currentText.substring(start, end);
                            spanInfos.add(new TextColorSizeHelper.SpanInfo(finalText, u5a61u9509u7aa6.鼾觛项塘灅荩钭蘸烞愯堣(getContext(), 16.0F),
                                    Color.parseColor("#43B478"), new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // finalText is captured per tick, so a tap copies the fenced
                                    // text as it was at that redraw.
                                    ClipboardHelper.getInstance().copy(getContext(), finalText);
                                    showText("复制成功");
                                }
                            }, false, false));
                            contentView.setText(TextColorSizeHelper.getTextSpan(getContext(), currentText, spanInfos));
                        } else {
                            contentView.setText(currentText);
                        }

                    } else {
                        //markdown
                        markwon.setMarkdown(contentView, currentText);
                    }
                    // May pass text.length() on the last slice; the next run then sees
                    // wordPosition not below the length and takes the completion branch.
                    wordPosition += wordCountPerPrint;
                    // 延迟后继续输入下一段字符
                    handler.postDelayed(this, DELAY_MS);
                } else {
                    // Each time a string is fully printed, the finished string is kept in
                    // lastText; clearTypingText sets it back to null.
                    lastText = text;
                    //当前这段输出完成，看是否有下一段文本
                    LogUtils2.log("mTypingPosition = " + typingPosition + ";mTypingTexts.size() = " + typingTexts.size());
                    if (typingTexts.size() > 1) {//有就继续渲染
                        wordPosition = 0;
                        typingTexts.remove(typingPosition);
                        text = typingTexts.get(typingPosition);
                        handler.postDelayed(this, DELAY_MS);
                    } else {//没有表示渲染完成
                        isTyping = false;
                        LogUtils2.log("finish");
                        if (streamListener != null) {
                            streamListener.onStreamFinished();
                        }
                    }
                }
                // Posted on every tick, including the finishing one, so listeners of the "refresh"
                // RxBus tag can keep the view scrolled to the end.
                postScrollToBottom();


            }
        };
        }
        // Also runs when typeText is called again after the queue drained, restarting the same
        // Runnable with its old text and wordPosition.
        handler.postDelayed(typingRunnable, DELAY_MS);
    }

    private void initMarkwon() {
        markwon = Markwon.builder(BaseApplication.getInstance())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        // Sets the heading break height to 0 in the Markwon theme used for
                        // Markdown strings.
                        builder.headingBreakHeight(0);
                    }
                })
                .build();
    }

    private void postScrollToBottom() {
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

    public interface StreamListener {
        void onStreamStart();

        void onStreamFinished();
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    public void setOnStreamListener(StreamListener listener) {
        this.streamListener = listener;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    public synchronized void setTypingText(String text) {
        typingTexts.add(text);
        LogUtils2.log(typingTexts.size() + "");
        // Since typingPosition stays 0, this reduces to starting only when no typing is in
        // progress; otherwise the running Runnable picks the new entry up from the queue.
        if (!isTyping && (typingPosition == 0 || isSend)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    typeText(StreamEditText.this,false);
                }
            });
        }
    }

    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    public synchronized void addTypingText(String text, final boolean isMd) {
        typingTexts.add(text);
        LogUtils2.log(typingTexts.size() + "");
        // Same start rule as setTypingText; isMd is captured here and copied into typingMd when
        // typeText runs.
        if (!isTyping && (typingPosition == 0 || isSend)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    typeText(StreamEditText.this,isMd);
                }
            });
        }
    }

    public boolean isSend(){
        return  isSend;
    }

    public boolean isTyping(){
        return  isTyping;
    }

    public void clearTypingText() {//停止输出
        LogUtils2.log("clearTypingText");
        // Removing the callbacks before nulling the field stops any pending tick; the next
        // typeText then builds a new Runnable with wordPosition 0.
        handler.removeCallbacks(typingRunnable);
        typingRunnable = null;
       typingTexts.clear();
        typingPosition = 0;
        isTyping= false;
        isSend = false;
        lastText = null;
        // Clearing the builder means the next printed text starts from an empty display instead of
        // appending to the previous output.
        printedBuilder.setLength(0);
    }

    @Override
    public void showText(CharSequence s) {
        ToastUtils.showText(this,s);
    }

    @Override
    public void showTextResource(int resId) {
        ToastUtils.showTextResource(this,resId);
    }

    @Override
    public void postDelayedObject(Object o, long l) {
        ToastUtils.postDelayedObject(this,o,l);
    }

    @Override
    public void setTextAndRefresh(CharSequence s) {
        ToastUtils.setTextAndRefresh(this,s);

    }

    @Override
    public void publishEvent(Object o) {
        ToastUtils.publishEvent(this,o);

    }
}
