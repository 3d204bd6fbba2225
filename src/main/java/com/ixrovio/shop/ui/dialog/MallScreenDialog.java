/*
 * Builds a centred filter popup for the shop with a price range, two flag checkboxes, a
 * four-column brand grid and a flow of city tags. The caller's brand and city lists are kept by
 * reference, and the city beans' more, moreVisibility and checkBox flags are changed in place to
 * fold, expand and track selection. onCreate folds long lists behind a "more" entry that expands
 * them when tapped, and checkbox clicks write straight into the beans. Tapping next collects the
 * checked brand ids and city codes and passes all six filter values to onNextClickListener, then
 * closes if a listener is set, while reset clears every input and selection.
 */
package com.ixrovio.shop.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ixrovio.publictool.utils.Utils;
import com.ixrovio.shop.R;
import com.ixrovio.shop.adapter.MallScreenDialogAdapter;
import com.ixrovio.shop.bean.GoodsCityBean;
import com.ixrovio.shop.bean.SearchBrandBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城筛选
 */
public class MallScreenDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvReset;
    private TextView mTvNext;
    private EditText mEdMinPrice;
    private EditText mEdMaxPrice;
    private CheckBox mCheckbox1;
    private CheckBox mCheckbox2;
    private ImageView mImgX;
    private RecyclerView mRcBrand;
    /**
     * Holds either the folded brand list built in onCreate or, after expanding, mBrandListData
     * itself; next and reset read whichever list is current.
     */
    private MallScreenDialogAdapter mMallScreenDialogAdapter;
    private TagFlowLayout tagFlowLayout;
    /**
     * Created only when the city list is non-empty, so it stays null otherwise; resetCheckbox
     * checks the same condition before using it.
     */
    private TagAdapter<GoodsCityBean.DataBean> mTagAdapter;
    private String searchText;//关键字
    /**
     * May be null, in which case tapping next neither reports the values nor dismisses the popup.
     */
    private final onNextClickListener mOnNextClickListener;
    private List<SearchBrandBean.DataBean> mBrandListData;
    /**
     * This is the same list object the caller passed in, so the flags set on its beans here are
     * still there after the dialog closes.
     */
    private List<GoodsCityBean.DataBean> mCityListData;

    public MallScreenDialog(Context context, String searchText, List<SearchBrandBean.DataBean> mBrandListData, List<GoodsCityBean.DataBean> mCityListData, onNextClickListener mOnNextClickListener) {
        super(context);
        this.searchText=searchText;
        this.mOnNextClickListener = mOnNextClickListener;
        this.mBrandListData = mBrandListData;
        this.mCityListData = mCityListData;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initFindView();
        // Four columns, so a folded brand list of eight cells fills exactly two rows.
        mRcBrand.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMallScreenDialogAdapter = new MallScreenDialogAdapter(R.layout.adapter_mall_screen_dialog);
        mRcBrand.setAdapter(mMallScreenDialogAdapter);

        // With a null or empty brand list no data is set and the grid shows nothing.
        if (mBrandListData != null && mBrandListData.size() > 0) {
            List<SearchBrandBean.DataBean> brandList=new ArrayList<>();
            // More than seven brands are folded into the first seven plus a placeholder bean
            // flagged as more, so 12 brands give 7 real cells and one more cell; seven or fewer
            // are shown as they are.
            if (mBrandListData.size()>7){
                brandList.addAll(mBrandListData.subList(0, 7));
                SearchBrandBean.DataBean moreBean=new SearchBrandBean.DataBean();
                moreBean.setMore(true);
                brandList.add(moreBean);
            }else {
                brandList.addAll(mBrandListData);
            }
            mMallScreenDialogAdapter.setNewInstance(brandList);
        }
        // ll_layout is the clickable part of an item, and the listener below treats any click on
        // it as a request to expand the folded list.
        mMallScreenDialogAdapter.addChildClickViewIds(R.id.ll_layout);
        mMallScreenDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_layout) {
                    // Before the full list is swapped in, each checked state on a shown item is
                    // copied to the bean at the same index in mBrandListData; the indexes match
                    // because the folded list starts with the first seven entries of
                    // mBrandListData.
                    for (int i = 0; i < mMallScreenDialogAdapter.getData().size(); i++) {
                        if (mMallScreenDialogAdapter.getData().get(i).isCheckBox()) {
                            mBrandListData.get(i).setCheckBox(true);
                        }
                    }
                    // From here on the adapter holds mBrandListData directly, so later checks,
                    // next and reset all act on the full list.
                    mMallScreenDialogAdapter.setNewInstance(mBrandListData);
                }
            }
        });

        if (mCityListData != null && mCityListData.size() > 0) {
            // With more than five cities, index 5 becomes the more tag and indices 6 onward are
            // hidden; for example, 9 cities show checkboxes for 0 to 4, a more tag at 5 and
            // nothing for 6 to 8.
            if (mCityListData.size()>5){
                mCityListData.get(5).setMore(true);
                for (int i = 6; i < mCityListData.size(); i++) {
                    mCityListData.get(i).setMoreVisibility(true);
                }
            }
            mTagAdapter = new TagAdapter<GoodsCityBean.DataBean>(mCityListData) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsCityBean.DataBean goodsCityBean) {
                    // A new view is inflated on every call with a null parent, so the checked
                    // state lives only in the bean and not in any reused view.
                    View inflate = View.inflate(getContext(), R.layout.adapter_mall_screen_dialog2, null);
                    CheckBox checkbox = inflate.findViewById(R.id.checkbox);
                    LinearLayout llLayout = inflate.findViewById(R.id.ll_layout);
                    checkbox.setText(goodsCityBean.getCityName());
                    checkbox.setChecked(goodsCityBean.isCheckBox());
                    // A click writes the box's new checked state back to the bean, which is what
                    // next reads and what the next redraw restores.
                    checkbox.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goodsCityBean.setCheckBox(checkbox.isChecked());
                        }
                    });
                    // There are three states: a more bean shows only the expand layout, a visible
                    // bean shows only its checkbox, and a folded-away bean shows neither.
                    if (goodsCityBean.isMore()){
                        checkbox.setVisibility(View.GONE);
                        llLayout.setVisibility(View.VISIBLE);
                    }else if (!goodsCityBean.isMoreVisibility()){
                        checkbox.setVisibility(View.VISIBLE);
                        llLayout.setVisibility(View.GONE);
                    }else {
                        checkbox.setVisibility(View.GONE);
                        llLayout.setVisibility(View.GONE);
                    }

                    llLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Expanding clears both folding flags on every city, so the redraw
                            // from notifyDataChanged shows all cities, including index 5, as
                            // checkboxes with their checked states kept.
                            for (int i=0;i<mCityListData.size();i++){
                                mCityListData.get(i).setMoreVisibility(false);
                                mCityListData.get(i).setMore(false);
                            }
                            notifyDataChanged();
                        }
                    });

                    return inflate;

                }
            };
            tagFlowLayout.setAdapter(mTagAdapter);
        }

    }

    private void initFindView() {
        mImgX = findViewById(R.id.img_x);
        mEdMinPrice = findViewById(R.id.ed_minPrice);
        mEdMaxPrice = findViewById(R.id.ed_maxPrice);
        mCheckbox1 = findViewById(R.id.checkbox1);
        mCheckbox2 = findViewById(R.id.checkbox2);
        mRcBrand = findViewById(R.id.rc_brand);
        tagFlowLayout = findViewById(R.id.rc_address);
        mTvReset = findViewById(R.id.tv_reset);
        mTvNext = findViewById(R.id.tv_next);

        mImgX.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_mall_screen;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 60% of the app height, for example 1200 px on a 2000 px screen.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .6f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_x:
                dismiss();
                break;
            case R.id.tv_reset:
                resetCheckbox();
                break;
            case R.id.tv_next:
                // Brand ids come from whatever list the adapter holds at this point, whether
                // folded or full.
                List<String> brandIdList = new ArrayList<>();
                for (int i = 0; i < mMallScreenDialogAdapter.getData().size(); i++) {
                    if (mMallScreenDialogAdapter.getData().get(i).isCheckBox()) {
                        brandIdList.add(mMallScreenDialogAdapter.getData().get(i).getId());
                    }
                }
                List<String> cityCodeList = new ArrayList<>();
                if (mCityListData != null && mCityListData.size() > 0) {
                    for (int i = 0; i < mCityListData.size(); i++) {
                        if (mCityListData.get(i).isCheckBox()) {
                            // Each city code is turned into a String by concatenation, and both id
                            // lists are then passed through Utils.listChangeComma.
                            cityCodeList.add(mCityListData.get(i).getCityCode() + "");
                        }
                    }
                }
                if (mOnNextClickListener != null) {
                    // The argument order follows the interface: checkbox2 maps to FreeShipping and
                    // checkbox1 to onlyAvailable, each sent as "1" when checked and an empty
                    // string otherwise, while the prices are the trimmed text and may be empty.
                    mOnNextClickListener.onNextClickListener(mEdMinPrice.getText().toString().trim(),
                            mEdMaxPrice.getText().toString().trim(), mCheckbox2.isChecked() ? "1" : "", Utils.listChangeComma(brandIdList), Utils.listChangeComma(cityCodeList), mCheckbox1.isChecked() ? "1" : "");
                    dismiss();
                }
                break;
        }
    }

    //恢复默认看包括FreeShipping，onlyAvilable
    private void resetCheckbox() {
        mCheckbox1.setChecked(false);
        mCheckbox2.setChecked(false);
        mEdMaxPrice.setText("");
        mEdMinPrice.setText("");
        // Unchecks every brand in the adapter's current list and redraws the grid, but leaves the
        // folding of brands and cities as it is.
        for (int i = 0; i < mMallScreenDialogAdapter.getData().size(); i++) {
            mMallScreenDialogAdapter.getItem(i).setCheckBox(false);
        }
        mMallScreenDialogAdapter.notifyDataSetChanged();
        // Uses the same condition under which mTagAdapter was created, so the adapter is never
        // used while null.
        if (mCityListData != null && mCityListData.size() > 0) {
            for (int i = 0; i < mCityListData.size(); i++) {
                mCityListData.get(i).setCheckBox(false);
            }
            mTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Receives the filter values as strings in this order, where brandIds and cityCodes are the
     * results of Utils.listChangeComma.
     */
    public interface onNextClickListener {
        void onNextClickListener(String minPrice, String maxPrice, String FreeShipping, String brandIds, String cityCodes, String onlyAvailable);
    }
}
