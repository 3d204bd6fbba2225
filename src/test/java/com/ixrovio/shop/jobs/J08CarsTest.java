/*
 * Walks the car list opened from the 我的 tab: it shows the rows, sets car c2 as default, deletes a
 * car first against a failure answer and then against success, and adds a car whose plate and
 * brand, series and model choices must arrive in the saved JSON. The static helpers are shared
 * with J09CarCertificationTest: loginToMyTab stores a session and consent and then opens the tab,
 * row waits until a list row is bound, and confirm taps the confirm button of the topmost popup.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.car.AddCarActivity;
import com.ixrovio.shop.ui.car.CarTypeSelectActivity;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.ixrovio.shop.ui.home.HomeFragment;
import com.ixrovio.shop.ui.my.MyFragment;
import com.ixrovio.shop.ui.splash.SplashActivity;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J8: my cars: list, set the default, delete, add one through the brand, series and model pickers. */
public class J08CarsTest extends ShopTestBase {

    /** Starts the app with a stored session, as SplashActivity restores it, and opens the 我的 tab. */
    static MainActivity loginToMyTab() {
        // These are the flags SplashActivity reads to restore a session and skip the consent
        // screen; the stored user is the account whose memberId the requests are later expected to
        // carry as u7.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t7");
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, json("cars/user.json"));
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        MainActivity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        main.findViewById(R.id.radioButton5).performClick();
        return main;
    }

    /** The 我的 tab's view. */
    static View myTab(MainActivity main) {
        // get() throws if no MyFragment is attached, so the tab must already have been opened.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    /** The item view of a list row under the view, once the row's data is shown. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Both must hold: the adapter has data past the position, and the list has laid out a
        // holder for it; a row that is not yet bound keeps the loop waiting until the 10-second
        // limit.
        waitFor("row " + position, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the confirm button of the popup shown over the activity. */
    static void confirm(Activity activity) {
        // The popup is looked for among the decor view's children from the last one, so the one
        // added most recently is tried first; a child counts only if it is a BasePopupView and
        // also contains tv_next.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View button = decor.getChildAt(i).findViewById(R.id.tv_next);
            if (decor.getChildAt(i) instanceof BasePopupView && button != null) {
                button.performClick();
                return;
            }
        }
        // Reached when no child matches, for example when the tap that should open the popup did
        // nothing.
        throw new AssertionError("no popup shown");
    }

    @Test
    public void listSetDefaultDeleteAndAddACar() {
        api.register(HttpUrl.queryClueVehicleList, json("cars/cars.json"));
        api.register(HttpUrl.setDefaultVehicle, json("cars/ok.json"));
        api.register(HttpUrl.removeClueDriver, json("cars/fail.json"));
        MainActivity main = loginToMyTab();
        // Row 1 of the 我的 tab's list opens the car list.
        row(myTab(main), R.id.rc_list, 1).performClick();
        MyCarActivity cars = follow(main, MyCarActivity.class);
        // The two rows' texts are joined, so the check does not depend on which row shows which
        // status.
        String rows = texts(row(cars, R.id.rc_list, 0)) + texts(row(cars, R.id.rc_list, 1));
        assertTrue(rows, rows.contains("京A12345") && rows.contains("正在使用") && rows.contains("评定通过")
                && rows.contains("设为常用车辆") && rows.contains("认证失败") && rows.contains("重新提交"));
        assertEquals("u7", api.lastRequest(HttpUrl.queryClueVehicleList).queryParams().get("memberId"));
        assertEquals("Bearer t7", api.lastRequest(HttpUrl.queryClueVehicleList).header("Authorization"));

        row(cars, R.id.rc_list, 1).findViewById(R.id.checkbox).performClick();
        waitForRequest(HttpUrl.setDefaultVehicle);
        assertEquals("c2", api.lastRequest(HttpUrl.setDefaultVehicle).formParams().get("clueVehicleId"));

        // Delete asks first, with the plate in the prompt; the request goes out only after
        // confirm.
        row(cars, R.id.rc_list, 0).findViewById(R.id.tv_delete).performClick();
        assertTrue(texts(cars.getWindow().getDecorView()).contains("确定删除京A12345吗?"));
        confirm(cars);
        waitForRequest(HttpUrl.removeClueDriver);
        assertEquals("c1", api.lastRequest(HttpUrl.removeClueDriver).formParams().get("clueVehicleId"));
        // The fail answer only shows a toast; the list itself is not checked here.
        waitFor("the failure toast", () -> ShadowToast.showedToast("操作失败"));

        // deleted at the second try: none is marked default now, so the home card shows the first car
        TextView plate = ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get(), "mTvPlateNum");
        // The home card is read through HomeFragment's private mTvPlateNum field, since the test
        // has no other handle on it.
        waitFor("the default car on the home card", () -> "京A12345".contentEquals(plate.getText()));
        api.register(HttpUrl.removeClueDriver, json("cars/ok.json"));
        // After this delete the list answer holds only c2 with isDefault 1, and the home card must
        // follow it.
        api.register(HttpUrl.queryClueVehicleList, "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":\"c2\",\"plateNum\":\"沪B67890\",\"isDefault\":1,\"status\":4}]}");
        row(cars, R.id.rc_list, 0).findViewById(R.id.tv_delete).performClick();
        confirm(cars);
        waitFor("the first car on the home card", () -> "沪B67890".contentEquals(plate.getText()));

        // add a car: the input checks, then brand -> series -> model
        api.register(HttpUrl.queryCarBrandList, json("cars/brands.json"));
        api.register(HttpUrl.queryCarModelList, json("cars/models.json"));
        api.register(HttpUrl.saveClueVehicle, json("cars/ok.json"));
        cars.findViewById(R.id.tv_add_car).performClick();
        AddCarActivity add = follow(cars, AddCarActivity.class);
        // The checks run in order, so each press reports only the first missing field: an empty
        // plate first, then the missing model once a plate is typed.
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_text)).setText("粤C88888");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("车辆型号不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_car_type).performClick();
        CarTypeSelectActivity picker = follow(add, CarTypeSelectActivity.class);
        RecyclerView brands = picker.findViewById(R.id.rv);
        waitFor("the brands", () -> texts(brands).contains("宝马"));
        // If the joined brand texts begin with 宝马, bmw is 0 and row 1 gets the no-series answer;
        // otherwise bmw is 1 and row 0 does.
        int bmw = texts(brands).startsWith("宝马") ? 0 : 1;
        api.register(HttpUrl.queryCarSerialList, json("cars/none.json"));
        row(picker, R.id.rv, 1 - bmw).performClick();
        waitFor("the no-series toast", () -> ShadowToast.showedToast("当前品牌无可选车系车型，请重新选择"));
        api.register(HttpUrl.queryCarSerialList, json("cars/series.json"));
        row(picker, R.id.rv, bmw).performClick();
        // Waits on brandId b1 rather than on any series request, because the tap on the other
        // brand has already sent one.
        waitFor("the series", () -> "b1".equals(api.lastRequest(HttpUrl.queryCarSerialList).queryParams().get("brandId")));
        row(picker, R.id.rv2, 0).performClick();
        waitForRequest(HttpUrl.queryCarModelList);
        row(picker, R.id.rv3, 0).performClick();
        // The chosen model is shown as brand-series-model before confirming.
        assertTrue(texts(picker.getWindow().getDecorView()).contains("宝马-X5-xDrive30"));
        confirm(picker);
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result code and intent are handed to the adding screen by hand, paired with
        // the intent it started the picker with, as Android would do when the picker finishes.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), result);

        add.findViewById(R.id.tv_add).performClick();
        waitForRequest(HttpUrl.saveClueVehicle);
        // The save sends a JSON body, while setting the default and deleting send form fields.
        JSONObject saved = JSONObject.parseObject(api.lastRequest(HttpUrl.saveClueVehicle).bodyText());
        assertEquals("粤C88888", saved.getString("plateNum"));
        assertEquals("X5", saved.getString("vehicleSerial"));
        assertEquals("xDrive30", saved.getString("vehicleModel"));
        assertEquals("m1", saved.getString("modelId"));
        assertEquals("u7", saved.getString("memberId"));
        waitFor("the saved toast", () -> ShadowToast.showedToast("保存成功"));
    }
}
