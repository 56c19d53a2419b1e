/*
 * Wraps the inflated activity_my_capture layout so callers reach its root ConstraintLayout and its
 * DecoratedBarcodeView as typed fields instead of looking them up. Both inflate methods end in
 * bind, which finds the single child by id and builds the holder through the private constructor.
 * A missing child makes bind throw, so a returned object has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.landevia.ppty.R;

public final class ActivityMyCaptureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final DecoratedBarcodeView barcodeView;

    private ActivityMyCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoratedBarcodeView decoratedBarcodeView) {
        this.rootView = rootView;
        this.barcodeView = decoratedBarcodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching
        // happens below, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_my_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCaptureBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.decoratedBarcodeView;
            DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(rootView, id);
            if (decoratedBarcodeView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new ActivityMyCaptureBinding((ConstraintLayout) rootView, decoratedBarcodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
