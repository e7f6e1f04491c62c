/*
 * A bottom-tab item that inflates an icon, a label and a red-dot badge, applies optional XML
 * attributes, then reacts to tab-bar callbacks. Every callback compares its tab index with the
 * Integer in this view's tag, so the tag must be set before bindModel, update, updateRedPoint or
 * onRemindCountChanged runs; a null tag fails when it is unboxed. bindModel fills text colours and
 * either two drawable resources or two remote bitmaps, and setSelected later chooses from those
 * pairs. layoutRedPoint sizes and places the badge, and the remind callbacks show or hide it.
 */
package com.talnovex.androidacts.implement_module_widget.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.talnovex.androidacts.implement_module_widget.R;
import com.talnovex.androidacts.implement_module_widget.navigation.dragview.WiDraggableFlagView;
import com.talnovex.androidacts.implement_module_widget.navigation.model.WiTabModel;

import com.bumptech.glide.load.engine.GlideException;

import tabbar.RemindType;
import tabbar.TabRemindListener;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import app.image.BitmapCallback;
import app.image.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class WiTabItemView extends LinearLayout implements TabRemindListener {

    public Context context;

    public int selectedTextColor;
    public int normalTextColor;

    public int normalImageRes;
    public int selectedImageRes;

    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;

    public int tabIndex;

    public ImageView imageView;
    public TextView textView;
    public WiDraggableFlagView redPointView;
    public Drawable imageSrcDrawable;
    public RemindType remindType = RemindType.REMIND_NORMAL;

    /**
     * Raw integers from the attributes, passed unchanged to setMargins, so they act as pixel
     * margins for the badge.
     */
    public int leftOffset = 0;
    public int topOffset = 0;

    public boolean draggable = false;

    public WiTabItemView(Context context) {
        super(context);
        init(context, null);
    }

    public WiTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * initViews must run first because the attribute values below are written into the children it
     * inflates; it lays the badge out with the 0 offsets, and the call below redoes that with the
     * attribute values.
     */
    public final void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        initViews(context);

        // With null attrs, as from the one-argument constructor, only defaults come back: offsets
        // 0, not draggable, no image, no text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.wi_tabItemView);
        imageSrcDrawable = typedArray.getDrawable(R.styleable.wi_tabItemView_wi_tab_image_src);
        leftOffset = typedArray.getInteger(R.styleable.wi_tabItemView_wi_tab_left_offset, 0);
        topOffset = typedArray.getInteger(R.styleable.wi_tabItemView_wi_tab_top_offset, 0);
        draggable = typedArray.getBoolean(R.styleable.wi_tabItemView_wi_draggable, false);
        layoutRedPoint(leftOffset, topOffset, RemindType.REMIND_NORMAL);
        redPointView.setDraggable(draggable);

        if (imageSrcDrawable != null) {
            imageView.setImageDrawable(imageSrcDrawable);
        }

        CharSequence text = typedArray.getText(R.styleable.wi_tabItemView_wi_tab_text_string);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }

        typedArray.recycle();
    }

    @Override
    public void bindModel(WiTabModel model) {
        // Every tab receives each model, so only the one whose index matches the tag goes on.
        if (model.getIndex() != (int) this.getTag()) {
            return;
        }
        if (!TextUtils.isEmpty(model.getText()))
            textView.setText(model.getText());

        // A colour of 0 counts as unset, so both colours must be non-zero to replace the current
        // pair.
        if (model.getTextColorNormal() != 0 && model.getTextColorSelected() != 0) {
            setTextColors(model.getTextColorNormal(), model.getTextColorSelected());
        }

        // Icons are changed only when both states are given; text and colours above still apply.
        if (model.getImageNormal() == null || model.getImageSelected() == null) {
            return;
        }

        if (model.getImageNormal() instanceof String && !TextUtils.isEmpty((String) model.getImageNormal())) {
            String normalImageUrl = (String) model.getImageNormal();
            String selectedImageUrl = (String) model.getImageSelected();

            if (normalImageUrl.startsWith("http") || normalImageUrl.startsWith("HTTP")) {
                // url 图标
                loadNormalAndSelectIcon(normalImageUrl, selectedImageUrl);
            }
        } else if (model.getImageNormal() instanceof Integer && model.getImageSelected() instanceof Integer) {
            // res 图标
            selectedBitmap = null;
            // Both bitmaps are cleared so setSelected fails its both-bitmaps check and uses these
            // resource ids instead of icons from an earlier URL model.
            normalBitmap = null;
            normalImageRes = (int) model.getImageNormal();
            selectedImageRes = (int) model.getImageSelected();

            imageView.setImageDrawable(isSelected() ? ContextCompat.getDrawable(context, selectedImageRes) :
                    ContextCompat.getDrawable(context, normalImageRes));
        }
    }

    /**
     * Starts two independent loads; each stores its bitmap for setSelected and shows it at once
     * only if the tab's current state wants that bitmap.
     */
    private void loadNormalAndSelectIcon(String normalImageUrl, String selectedImageUrl) {
        ImageLoader.getInstance().loadImage(normalImageUrl, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                normalBitmap = bitmap;
                if (!isSelected()) {
                    // Posting to the context's main looper keeps the ImageView change on the UI
                    // thread, whatever thread the callback arrives on.
                    Handler handler = new Handler(getTabContext(WiTabItemView.this).getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
        ImageLoader.getInstance().loadImage(selectedImageUrl, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                selectedBitmap = bitmap;
                if (isSelected()) {
                    Handler handler = new Handler(getTabContext(WiTabItemView.this).getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the badge until a remind callback shows it.
     */
    public final void initViews(Context context) {
        this.context = context;
        inflate(context, getLayoutId(), this);
        imageView = findViewById(R.id.iv_tab_indicator);
        textView = findViewById(R.id.tv_tab_indicator);
        redPointView = findViewById(R.id.v_red_point);
        layoutRedPoint(leftOffset, topOffset, RemindType.REMIND_NORMAL);
        redPointView.setDraggable(draggable);
        redPointView.setVisibility(GONE);
    }


    /**
     * The layout must provide the three ids looked up in initViews; layoutRedPoint also expects
     * the badge to carry FrameLayout.LayoutParams.
     */
    public int getLayoutId() {
        return R.layout.wi_tab_item_view;
    }


    public void setTextColors(@ColorInt int normalColor, @ColorInt int selectColor) {
        this.normalTextColor = normalColor;
        this.selectedTextColor = selectColor;
        // Applies the new pair at once for the current state; later changes go through
        // setSelected.
        textView.setTextColor(isSelected() ? selectedTextColor : normalTextColor);
    }

    public void loadGifIcon(int gifImage) {
        // Clears any Glide request held for this view before starting the new GIF load.
        Glide.with(context).clear(WiTabItemView.this);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop();
        // Decoded at 32dp square with centerCrop; skipMemoryCache makes each call decode again
        // rather than reuse a cached GIF.
        Glide.with(context)
                .asGif()
                .load(gifImage)
                .override(SizeUtils.dp2px(32.0F), SizeUtils.dp2px(32.0F))
                .apply(requestOptions)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // play the gif only once
                        resource.setLoopCount(1);
                        // Returning false lets Glide still put the drawable into imageView.
                        return false;
                    }
                })
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * For REMIND_TEXT the count decides visibility after isShow: count 0 hides the badge even when
     * isShow is true, 5 shows "5" and 150 shows "99+". Other remind types use only isShow and set
     * no text.
     */
    @Override
    public void onRemindCountChanged(int tab, boolean isShow, int count) {
        if (tab == (int) this.getTag()) {
            setRedPointVisibility(isShow);
            if (remindType == RemindType.REMIND_TEXT) {
                if (count > 99) {
                    redPointView.setText("99+");
                } else {
                    redPointView.setText(String.valueOf(count));
                }
                setRedPointVisibility(count != 0);
            }

        }
    }

    public void setRedPointVisibility(boolean showVisibility) {
        redPointView.setVisibility(showVisibility ? VISIBLE : GONE);
    }

    /**
     * Called on every tab with the selected index, so the matching tab becomes selected and all
     * others deselected; tabIndex changes only on the match.
     */
    @Override
    public void update(int index) {
        if (index == (int) this.getTag()) {
            tabIndex = index;
        }
        this.setSelected(index == (int) this.getTag());
    }

    /**
     * The stored type decides later in onRemindCountChanged whether a count is written into the
     * badge.
     */
    @Override
    public void updateRedPoint(int index, int leftOffset, int topOffset, RemindType remindType) {
        if (index == (int) this.getTag()) {
            this.remindType = remindType;
            layoutRedPoint(leftOffset, topOffset, remindType);
        }
    }

    /**
     * REMIND_NORMAL clears the text and uses an 8dp dot; any other type uses 18dp so a count fits.
     * Left and top margins are replaced while right and bottom are kept. Any exception, such as a
     * badge whose params are not FrameLayout.LayoutParams, is dropped and the badge keeps its old
     * layout.
     */
    public final void layoutRedPoint(int leftOffset, int topOffset, RemindType remindType) {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) redPointView.getLayoutParams();
            if (remindType == RemindType.REMIND_NORMAL) {
                redPointView.setText(null);
                layoutParams.width = (int) getResources().getDimension(me.charity.core.R.dimen.dp_8);
                layoutParams.height = (int) getResources().getDimension(me.charity.core.R.dimen.dp_8);
            } else {
                layoutParams.width = (int) getResources().getDimension(me.charity.core.R.dimen.dp_18);
                layoutParams.height = (int) getResources().getDimension(me.charity.core.R.dimen.dp_18);
            }
            layoutParams.setMargins(leftOffset, topOffset, layoutParams.rightMargin, layoutParams.bottomMargin);
            redPointView.setLayoutParams(layoutParams);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call comes first so isSelected below reports the new state.
        super.setSelected(selected);
        textView.setTextColor(isSelected() ? selectedTextColor : normalTextColor);
        textView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Bitmaps win only when both are loaded; otherwise both resource ids must be non-zero, and
        // if neither pair is complete the icon stays as it is.
        if (normalBitmap == null || selectedBitmap == null) {
            if (normalImageRes != 0 && selectedImageRes != 0) {
                imageView.setImageDrawable(isSelected() ? ContextCompat.getDrawable(context, selectedImageRes) :
                        ContextCompat.getDrawable(context, normalImageRes));
            }
        } else {
            imageView.setImageBitmap(isSelected() ? selectedBitmap : normalBitmap);
        }
    }

    /**
     * Lets the anonymous callbacks in loadNormalAndSelectIcon reach the stored context for the
     * main looper.
     */
    public static Context getTabContext(WiTabItemView itemView){
        return itemView.context;
    }

    /**
     * Returns the given bitmap so the call can be used inside an expression.
     */
    public static Bitmap setNormalBitmap(WiTabItemView itemView, Bitmap bitmap){
        itemView.normalBitmap = bitmap;
        return bitmap;
    }

    public static Bitmap setSelectedBitmap(WiTabItemView itemView,Bitmap bitmap){
        // Same as setNormalBitmap for the selected state; the assignment's value is returned.
        return itemView.selectedBitmap = bitmap;
    }
}
