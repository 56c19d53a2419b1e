/*
 * Streams queued text into this edit field a few characters at a time on the main thread,
 * typewriter style. addText and setTypingText append to a shared queue and post startTyping.
 * startTyping builds one reusable Runnable that appends the next chunk of the head text to an
 * accumulating buffer, redraws the whole buffer and reschedules itself every TYPING_DELAY_MS.
 * Rendering is either Markwon markdown or plain text, with a tap-to-copy highlight over a
 * triple-backtick block in plain mode. reset clears the queue, buffer, flags and runnable, and
 * every tick posts a scroll-to-bottom event on RxBus.
 */
package com.landevia.ppty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.manager.ClipboardHelper;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.TextColorSizeHelper;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;

import java.util.ArrayList;
import java.util.List;

import spans.SizeSpanFactory;
import ContractHost.CoinActions;

/**
 * 支持循环流式打印的TextView
 */
public class StreamEditText extends AppCompatEditText implements CoinActions {

    /**
     * Delay between ticks; with 5 characters per tick this prints roughly 100 characters per
     * second.
     */
    public static final long TYPING_DELAY_MS = 50;
    /**
     * Queue of texts whose head at currentIndex is the text being printed; the text that finished
     * last stays as the head until a newer one arrives.
     */
    private final List<String> pendingTexts = new ArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper());
    private Markwon markwon = null;
    /**
     * Holds everything printed since the last reset and is not cleared between texts, so each
     * redraw shows all printed texts joined together.
     */
    private StringBuilder textBuffer = new StringBuilder();
    private String lastText = null;
    private int wordCountPerPrint = 5; // 每次打印字符数量

    private Runnable typingRunnable;
    private StreamListener streamListener;

    /**
     * Only ever assigned zero in this class, so the head of the queue is always the text being
     * printed.
     */
    private volatile int currentIndex = 0; // 当前打印的文本在队列中的位置
    /**
     * Keeps a second chain of ticks from starting; cleared when the queue is down to one finished
     * text, by reset, or by setTyping.
     */
    private volatile boolean typing = false; // 标记是否正在打印
    private volatile boolean sending = false;
    /**
     * True renders through Markwon, false renders plain text with code-block highlighting; fixed
     * for a run when startTyping begins.
     */
    private volatile boolean streamMode = false; // 当前渲染模式

    public StreamEditText(@NonNull Context context) {
        super(context);
        initMarkwon();
    }

    private synchronized void startTyping(final TextView tv, boolean isStream) {
        // Returning while a run is active keeps two postDelayed chains from advancing the same
        // runnable; an empty queue has nothing to print.
        if (typing || pendingTexts.isEmpty()) return; // 避免重复启动
        typing = true;
        streamMode = isStream;

        // Built only once per reset; on a later start its targetCount already equals the old
        // text's length, so the first tick takes the finished branch and moves to the newly queued
        // text.
        if (typingRunnable == null) {
            typingRunnable = new Runnable() {
                int targetCount = 0;
                // The text is read from the queue once, when the runnable is built; typingRunnable
                // is reused until reset(), so later starts resume with the fields left from the
                // previous run.
                String currentText = pendingTexts.get(currentIndex);

                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    if (StringUtil.isEmpty(currentText)) {
                        updateTextIndex();
                    } else if (targetCount < currentText.length()) {
                        int start = targetCount;
                        // Worked example: "Hello world" (11 characters) with 5 per print gives
                        // chunks [0,5), [5,10) and [10,11).
                        int end = Math.min(start + wordCountPerPrint, currentText.length());
                        // 追加下一个chunk
                        String wordStream = textBuffer.append(currentText.substring(start, end)).toString();

                        int codeStartSpan = wordStream.toString().indexOf("```");
                        // Highlights only in plain mode and only when a fence starts after index
                        // 0; a fence at the very start falls through to plain setText.
                        if (codeStartSpan > 0 && !streamMode) {
                            int codeEndSpan = wordStream.toString().lastIndexOf("```");
                            // A single fence means the block is still open, so the highlight runs
                            // to the end of the buffer; "ab```x" gives start 2, last 2, and copies
                            // "```x".
                            if (codeStartSpan == codeEndSpan) {
                                codeEndSpan = wordStream.length();
                            }
                            List<TextColorSizeHelper.SpanInfo> spanList = new ArrayList<>();
                            String copyString = wordStream.toString().substring(codeStartSpan, codeEndSpan);
                            // The copy string is captured per tick, so a tap copies the block as
                            // it stood when that frame was drawn.
                            spanList.add(new TextColorSizeHelper.SpanInfo(copyString, SizeSpanFactory.createSizeSpan(getContext(), 16f), Color.parseColor("#43B478"), new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    ClipboardHelper.getInstance().copyText(getContext(), copyString);
                                    showToast("复制成功");
                                }
                            }, false, false));
                            tv.setText(TextColorSizeHelper.getTextSpan(getContext(), wordStream, spanList));
                        } else if (streamMode) {
                            markwon.setMarkdown(tv, wordStream);
                        } else {
                            tv.setText(wordStream);
                        }

                        // 移动到下一个起始位置，这里 index 将等于前一个 end
                        targetCount += wordCountPerPrint;
                        // 安排下一次
                        handler.postDelayed(this, TYPING_DELAY_MS);
                    } else {
                        lastText = currentText;
                        // 一条text打印完成，切换到下一条
                        updateTextIndex();
                    }

                    // 通知滚动到底部
                    notifyScrollBottom();
                }

                /**
                 * 从队列中拿出下一条text继续打印
                 */
                private void updateTextIndex() {
                    // With one text left the finished text is kept rather than removed, so the
                    // reused runnable can remove it once a new text is queued.
                    if (pendingTexts.size() > 1) {
                        targetCount = 0;
                        // 移除已打印完的text
                        pendingTexts.remove(currentIndex);
                        currentText = pendingTexts.get(currentIndex);
                        handler.postDelayed(this, TYPING_DELAY_MS);
                    } else {
                        // Ends the chain without posting again; a later addText or setTypingText
                        // restarts it.
                        typing = false;// 所有 text 打印完毕，清除打印中标记
                        if (streamListener != null) {
                            streamListener.onStreamEnd();
                        }
                    }
                }
            };
        }
        // The handler uses the main looper, so every tick and view update runs on the UI thread.
        handler.postDelayed(typingRunnable, TYPING_DELAY_MS);
    }

    private void initMarkwon() {
        markwon = Markwon.builder(BaseApplication.getInstance())
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
                        // A break height of zero draws no divider line under markdown headings.
                        builder.headingBreakHeight(0);
                    }
                })
                .build();
    }

    private void notifyScrollBottom() {
        // Posted on every tick, including ticks that only switch to the next text, under the
        // "refresh" tag.
        RxBus.get().post("refresh", new BusEvent("SCROLL_BOTTOM"));
    }

    public int getWordCountPerPrint() {
        return wordCountPerPrint;
    }

    public void setOnStreamListener(StreamListener streamListener) {
        this.streamListener = streamListener;
    }

    public void setSend(boolean sending) {
        this.sending = sending;
    }

    /**
     * Setting true blocks every new start until reset or setTyping(false).
     */
    public void setTyping(boolean typing) {
        this.typing = typing;
    }

    public synchronized void setTypingText(String completeText) {
        pendingTexts.add(completeText);
        // 未在打印时启动打印
        if (!typing && (currentIndex == 0 || sending)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startTyping(StreamEditText.this, false);
                }
            });
        }
    }

    /**
     * 修改每次打印字符数量
     */
    public void setWordCountPerPrint(int wordCountPerPrint) {
        this.wordCountPerPrint = wordCountPerPrint;
    }

    public synchronized void addText(String completeText, boolean markdownMode) {
        pendingTexts.add(completeText);
        // Logs the queue size after each add.
        com.landevia.ppty.utils.LogUtil.log(pendingTexts.size() + "");
        // 未在打印时启动打印，按指定模式渲染
        if (!typing && (currentIndex == 0 || sending)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startTyping(StreamEditText.this, markdownMode);
                }
            });
        }
    }

    public boolean isSending() {
        return sending;
    }

    public boolean isTyping() {
        return typing;
    }

    /**
     * 重置所有状态
     */
    public void reset() {
        pendingTexts.clear();
        currentIndex = 0;
        typing = false;
        sending = false;
        lastText = null;
        textBuffer.setLength(0);
        if (typingRunnable != null) {
            // Drops the pending tick; nulling the runnable makes the next start read the new head
            // text and begin at offset 0.
            handler.removeCallbacks(typingRunnable);
            typingRunnable = null;
        }
    }

    /**
     * 打字监听器
     */
    public interface StreamListener {
        default void onStreamStart() {
        }

        /**
         * Called from updateTextIndex on the main thread once the queue holds only the finished
         * text.
         */
        default void onStreamEnd() {
        }
    }
    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMarkwon();
    }

    public StreamEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarkwon();
    }
}
