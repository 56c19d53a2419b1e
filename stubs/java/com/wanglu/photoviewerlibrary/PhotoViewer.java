// Stand-in for the PhotoViewer library (not served by any registry here): shows the chosen image of a list
// full screen in a dialog over the activity, loaded through the caller's ShowImageViewInterface.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    public interface ShowImageViewInterface {
        void show(ImageView imageView, String url);
    }

    private final List<String> data = new ArrayList<>();
    private int currentPage;
    private ViewGroup imgContainer;
    private ShowImageViewInterface showImageViewInterface;

    public PhotoViewer setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public PhotoViewer setImgContainer(ViewGroup imgContainer) {
        this.imgContainer = imgContainer;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void start(Activity activity) {
        if (data.isEmpty() || currentPage < 0 || currentPage >= data.size()) {
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showImageViewInterface != null) {
            showImageViewInterface.show(imageView, data.get(currentPage));
        }
        dialog.show();
    }
}
