/*
 * Opens a certified car's details from the car list, then re-submits the failed car: its saved
 * record fills the form, tapping the licence front uploads an image and fills fields from the OCR
 * result named by the ocr.result property, and the form's checks and money input are tried before
 * the JSON sent to saveVehicleInfoRecord is compared field by field. It reuses the login, tab and
 * row helpers of J08CarsTest.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.car.AddCarActivity2;
import com.ixrovio.shop.ui.car.MyCarActivity;
import com.ixrovio.shop.ui.car.MyCarDetailsActivity;
import com.zhouyou.http.EasyHttp;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J9: a certified car's details; re-submitting a failed one with the licence front read by OCR. */
public class J09CarCertificationTest extends ShopTestBase {

    @Test
    public void detailsAndResubmitWithOcrAndInsurance() {
        api.register(HttpUrl.queryClueVehicleList, json("cars/cars.json"));
        api.register(HttpUrl.getVehicleInfo, json("cars/details.json"));
        MainActivity main = J08CarsTest.loginToMyTab();
        J08CarsTest.row(J08CarsTest.myTab(main), R.id.rc_list, 1).performClick();
        MyCarActivity cars = follow(main, MyCarActivity.class);
        J08CarsTest.row(cars, R.id.rc_list, 0).performClick();
        MyCarDetailsActivity details = follow(cars, MyCarDetailsActivity.class);
        // The details arrive asynchronously; this line of text appearing means the answer has been
        // shown.
        waitFor("the details", () -> texts(details.getWindow().getDecorView()).contains("YS01      2027-05-01到期"));
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("/评定通过") && shown.contains("京A12345") && shown.contains("X5   xDrive30"));
        // This car's ll_businessInfo section stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll_businessInfo).getVisibility());
        assertEquals("c1", api.lastRequest(HttpUrl.getVehicleInfo).queryParams().get("clueVehicleId"));

        // the failed car: its saved record is echoed, the licence front is read again by OCR
        api.register(HttpUrl.getVehicleInfoRecord, json("cars/record.json"));
        api.register("applet/file/uploadFile", json("cars/upload.json"));
        api.register(HttpUrl.saveVehicleInfoRecord, json("cars/fail.json"));
        // The OCR result is read from a file whose path is passed in a system property, which is
        // cleared at the end of the test.
        System.setProperty("ocr.result", getClass().getResource("/cars/ocr.json").getPath());
        J08CarsTest.row(cars, R.id.rc_list, 1).findViewById(R.id.tv_authentication).performClick();
        AddCarActivity2 add = follow(cars, AddCarActivity2.class);
        TextView loadNum = add.findViewById(R.id.tv_loadNum);
        // The record fills the form: the load is shown with its unit, and the colour text ends
        // with a space.
        waitFor("the echo", () -> "5人".equals(loadNum.getText().toString()));
        assertEquals("红色 ", ((TextView) add.findViewById(R.id.tv_vehicleColor)).getText().toString());
        assertEquals("c2", api.lastRequest(HttpUrl.getVehicleInfoRecord).queryParams().get("clueVehicleId"));
        add.findViewById(R.id.img_driving_license).performClick();
        waitForRequest("applet/file/uploadFile");
        OkHttpClient http = EasyHttp.getInstance().getOkHttpClient();
        // Waiting for the upload request alone is not enough: the test also waits until OkHttp has
        // no running calls, then idles the main looper once more so the answer's callbacks run
        // before the fields are read.
        waitFor("the upload's answer", () -> http.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.lastRequest("applet/file/uploadFile").bodyText().contains("filename="));
        assertEquals("OCR200", ((TextView) add.findViewById(R.id.tv_engineNumber)).getText().toString());

        add.findViewById(R.id.tv_useNature).performClick(); // the picker opens on its first choice, "营运"
        // Confirming keeps that first choice, which is later sent as useNature 1.
        J14OrdersTest.find(add.findViewById(android.R.id.content), v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())).performClick();
        add.findViewById(R.id.radioButton2).performClick();
        add.findViewById(R.id.tv_add).performClick();
        // With radioButton2 selected, its extra information is left empty, so saving is refused
        // with a toast; radioButton1 switches back.
        assertEquals("请完善运输证信息", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.radioButton1).performClick();
        EditText money = add.findViewById(R.id.ed_money);
        money.setText("12.345");
        // The money field keeps at most two decimals, so the third digit of 12.345 is dropped.
        assertEquals("12.34", money.getText().toString());

        add.findViewById(R.id.tv_add).performClick();
        waitFor("the failure toast", () -> ShadowToast.showedToast("操作失败"));
        JSONObject sent = JSONObject.parseObject(api.lastRequest(HttpUrl.saveVehicleInfoRecord).bodyText());
        // Only the front image was uploaded again, so its new name f1.png goes out while the back
        // image stays b0.png.
        assertEquals("f1.png", sent.getString("vehicleLicenseFrontUrl"));
        assertEquals("b0.png", sent.getString("vehicleLicenseBackUrl"));
        assertEquals("OCR200", sent.getString("engineNumber"));
        assertEquals("5", sent.getString("loadNum"));
        // useNature and vehicleColor are sent as codes rather than the texts shown on screen.
        assertEquals("1", sent.getString("useNature"));
        assertEquals("3", sent.getString("vehicleColor"));
        assertEquals("12.34", sent.getJSONObject("compulsoryInfo").getString("money"));
        assertEquals("JQ001", sent.getJSONObject("compulsoryInfo").getString("compulsoryNo"));
        System.clearProperty("ocr.result");
    }
}
