/*
 * Replacement for XPopup (com.lxj.xpopup, not served): own code written from the project's
 * callers only.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup shown over the current activity: a full-size layer added to the activity's decor view,
 * dimmed when hasShadowBg is set, that holds the content inflated from getImplLayoutId().
 * The content is built and onCreate() runs once, on the first show(); show() adds the layer and
 * dismiss() removes it and calls onDismiss(). Back presses reach the shown popup first, through
 * the activity's OnBackPressedDispatcher. As a LifecycleOwner it is resumed while shown, created
 * while hidden, and destroyed on a destroying dismiss or when its activity is destroyed.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final int SHADOW_COLOR = 0x7F000000;
    protected static final long ANIMATION_DURATION = 250;

    protected PopupOptions popupOptions = new PopupOptions();
    private final FrameLayout popupContentView;
    private final Paint shadowPaint = new Paint();
    private boolean created;
    private boolean showing;
    private boolean touchDownOutside;
    private OnBackPressedCallback backCallback;
    private Boolean oldLightNavigationBar;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private LifecycleEventObserver hostObserver;

    public BasePopupView(@NonNull Context context) {
        super(context);
        shadowPaint.setColor(SHADOW_COLOR);
        popupContentView = new ContentHolder(context);
        addView(popupContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps the content clear of the system bars, and above the keyboard when asked to.
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                int bottom = bars.bottom;
                if (popupOptions.moveUpToKeyboard) {
                    bottom = Math.max(bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
                }
                setPadding(bars.left, bars.top, bars.right, bottom);
                return insets;
            }
        });
    }

    /** Takes the options collected by XPopup.Builder. */
    public void setPopupOptions(PopupOptions options) {
        this.popupOptions = options;
    }

    /** Shows the popup over its activity; does nothing while it already shows. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        if (!created) {
            created = true;
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, popupContentView, true);
            }
            onCreate();
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        showing = true;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewCompat.requestApplyInsets(this);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupOptions.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupOptions.isLightNavigationBar) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), decorView);
            oldLightNavigationBar = controller.isAppearanceLightNavigationBars();
            controller.setAppearanceLightNavigationBars(true);
        }
        if (activity instanceof LifecycleOwner && hostObserver == null) {
            // The popup ends with its activity.
            hostObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        hostObserver = null;
                        dismiss();
                        created = false;
                        popupContentView.removeAllViews();
                        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
                    }
                }
            };
            ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        popupContentView.startAnimation(createShowAnimation());
        return this;
    }

    /** Removes the popup from its activity and calls onDismiss(); does nothing when not shown. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        Activity activity = getActivity();
        if (oldLightNavigationBar != null && activity != null) {
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                    .setAppearanceLightNavigationBars(oldLightNavigationBar);
            oldLightNavigationBar = null;
        }
        // The layer is removed at once, with no closing animation, unlike XPopup, which animates
        // the content out before removing it.
        popupContentView.clearAnimation();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (popupOptions.isDestroyOnDismiss) {
            popupContentView.removeAllViews();
            created = false;
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        } else {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isShow() {
        return showing;
    }

    /** The box that holds the popup's content. */
    public View getPopupContentView() {
        return popupContentView;
    }

    /** The activity this popup's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Runs once, after the content is built and before the popup first shows. */
    protected void onCreate() {
    }

    /** Called after the popup was removed. */
    protected void onDismiss() {
    }

    /** Layout inflated as the content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Greatest content width in px; 0 for no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Greatest content height in px; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixed content width in px; 0 to let the layout decide. */
    protected int getPopupWidth() {
        return 0;
    }

    /** The animation the content plays when the popup shows. */
    protected Animation createShowAnimation() {
        Animation animation;
        if (popupOptions.popupAnimation == PopupAnimation.TranslateFromTop) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(ANIMATION_DURATION);
        } else {
            animation = createDefaultShowAnimation();
        }
        return animation;
    }

    /** The show animation of this popup type when none was chosen: a fade in. */
    protected Animation createDefaultShowAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }

    /** Top of the dimmed area. */
    protected int getShadowTop() {
        return 0;
    }

    /** Bottom of the dimmed area. */
    protected int getShadowBottom() {
        return getHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupOptions.hasShadowBg) {
            canvas.drawRect(0, getShadowTop(), getWidth(), getShadowBottom(), shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** Touches that the content does not take end here: a tap outside the content may close. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = !isOnContent(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = outside;
                break;
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && outside && popupOptions.dismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchDownOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    /** Whether a point of this layer lies on the content. */
    protected boolean isOnContent(float x, float y) {
        View content = popupContentView;
        float left = content.getLeft() + content.getTranslationX();
        float top = content.getTop() + content.getTranslationY();
        return x >= left && x < left + content.getWidth() && y >= top && y < top + content.getHeight();
    }

    /** Holds the content and applies getPopupWidth(), getMaxWidth() and getMaxHeight(). */
    private class ContentHolder extends FrameLayout {

        ContentHolder(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int popupWidth = getPopupWidth();
            int maxWidth = getMaxWidth();
            int maxHeight = getMaxHeight();
            if (popupWidth > 0) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(unlimited ? popupWidth : Math.min(popupWidth, size), MeasureSpec.EXACTLY);
            } else if (maxWidth > 0) {
                widthMeasureSpec = limit(widthMeasureSpec, maxWidth);
            }
            if (maxHeight > 0) {
                heightMeasureSpec = limit(heightMeasureSpec, maxHeight);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int measureSpec, int max) {
            int mode = MeasureSpec.getMode(measureSpec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
        }
    }
}
