/*
 * Drives the mall screens end to end under Robolectric. Each test registers JSON answers for the
 * app's HTTP paths, builds or follows activities, and taps views. It then checks both what is
 * shown and the query or body the app sent. launchLoggedIn seeds the stored session before
 * SplashActivity runs, and forgetLogin clears the static login after each test. The helpers walk
 * view trees to find popups attached to the decor view, labels, cart rows and checkboxes; several
 * idle the main looper first so posted layout and binding work has run before children are read.
 */
package com.ixrovio.shop.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.ixrovio.publictool.utils.SPKey;
import com.ixrovio.publictool.utils.SPUtils;
import com.ixrovio.shop.MainActivity;
import com.ixrovio.shop.R;
import com.ixrovio.shop.ShopTestBase;
import com.ixrovio.shop.base.Constants;
import com.ixrovio.shop.net.HttpUrl;
import com.ixrovio.shop.ui.dialog.MallScreenDialog;
import com.ixrovio.shop.ui.dialog.ShareDialog;
import com.ixrovio.shop.ui.dialog.ShopCartSelectDialog;
import com.ixrovio.shop.ui.dialog.ShopCartSetNumDialog;
import com.ixrovio.shop.ui.dialog.ShopDetailsStatusDialog;
import com.ixrovio.shop.ui.dialog.ShopSpecificationDialog;
import com.ixrovio.shop.ui.mall.PlaceOrderActivity;
import com.ixrovio.shop.ui.mall.ProductDetailsActivity;
import com.ixrovio.shop.ui.mall.ShoppingCartActivity;
import com.ixrovio.shop.ui.mall.search.SearchActivity;
import com.ixrovio.shop.ui.mall.shop.ShopDetailsActivity;
import com.ixrovio.shop.ui.splash.SplashActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J10–J13: browsing the mall, search and store pages, the spec dialog and the cart. */
public class J10MallTest extends ShopTestBase {

    /** Starts the app with a stored login, which SplashActivity restores into Constants. */
    private static SplashActivity launchLoggedIn() {
        // All four values are written before the activity is built, because setup() runs onCreate
        // through onResume in one go and the splash screen reads them while starting.
        SPUtils.init(SPKey.PERMISSION_APPLICATION).put(SPKey.PERMISSION_APPLICATION_NAME, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.isLogin, true);
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.TOKEN, "t1");
        // user_info holds a JSON string shaped like a server answer with code, msg and data; only
        // userId u1 is given inside data.
        SPUtils.init(SPKey.USER_INFO_SP_NAME).put(SPKey.user_info, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"userId\":\"u1\"}}");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Constants keeps the login in static fields, which outlive a single test; clearing them keeps
     * a later test from starting already logged in.
     */
    @After
    public void forgetLogin() {
        Constants.isLogin = false;
        Constants.mUserInfo = null;
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The popup of the type (XPopup replacement) shown over the activity, or null. */
    private static <T extends BasePopupView> T popup(Activity activity, Class<T> type) {
        // XPopup popups are added as children of the window's decor view, so the search looks
        // there rather than in the content view.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Children are scanned from last to first, so when two popups of the type are attached,
        // the one added most recently is returned.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps the view until the popup it opens shows (the screen ignores taps until its data has come). */
    private static <T extends BasePopupView> T tapFor(Activity activity, int id, Class<T> type) {
        // The condition taps only while no popup of the type is attached, so a tap that has
        // already opened one is never repeated into a second copy.
        waitFor("a " + type.getSimpleName(), () -> {
            if (popup(activity, type) == null) {
                activity.findViewById(id).performClick();
            }
            return popup(activity, type) != null;
        });
        // Idling lets work posted while the popup was being shown run before the caller reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return popup(activity, type);
    }

    /** The visible TextView under the view whose text is the given one. */
    private static TextView withText(View view, String text) {
        // A match needs equal text, not just containing it, and isShown, which is false when the
        // view or any ancestor is hidden, so hidden copies of a label are passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        // The walk is depth-first in child order, so the first shown match in layout order wins,
        // e.g. the first "Blue" label in the spec dialog.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the product screen as MallAdapter does, serving the product with the given quotaType. */
    private static ProductDetailsActivity openProduct(int quotaType) {
        // String.replace swaps every occurrence of "quotaType":1 in the product JSON, so asking
        // for 1 serves it unchanged; registering again on each call gives each new screen its own
        // product.
        api.register(HttpUrl.getGoodsInfo, json("mall/product.json").replace("\"quotaType\":1", "\"quotaType\":" + quotaType));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("goodsId", "g1");
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    /** The view of a cart line: the store row's list, then the line in it. */
    private static View line(ShoppingCartActivity cart, int store, int index) {
        // Idling first lets pending RecyclerView layout and binding run, so the rows read below
        // reflect the latest adapter data.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = cart.findViewById(R.id.rc_list);
        // The store row and its inner list share the id rc_list, and findViewById on the row finds
        // the inner one. getChildAt counts attached children, so the indexes equal list positions
        // while the lists sit at the top.
        return ((RecyclerView) stores.getChildAt(store).findViewById(R.id.rc_list)).getChildAt(index);
    }

    private static boolean storeChecked(ShoppingCartActivity cart, int store) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stores = cart.findViewById(R.id.rc_list);
        return ((CheckBox) stores.getChildAt(store).findViewById(R.id.checkbox)).isChecked();
    }

    /** The last view with the id under the view, in layout order. */
    private static View last(View view, int id) {
        // A match later in the walk replaces an earlier one, so the result is the last view with
        // the id in depth-first order; the cart test uses this to reach the checkbox placed after
        // all list rows.
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = last(((ViewGroup) view).getChildAt(i), id);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static int shownCheckBoxes(View view) {
        // A CheckBox is counted on its own and not walked into, and isShown leaves out boxes under
        // hidden parents.
        if (view instanceof CheckBox) {
            return view.isShown() ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shownCheckBoxes(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Each click goes through the dialog's own handlers, which keep the count within its limit;
     * the tv_count text then shows where it stopped, e.g. three taps under a one-item limit still
     * read "1".
     */
    private static String tapTimes(BasePopupView dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            dialog.findViewById(id).performClick();
        }
        return ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString();
    }

    /** J10: the mall tab lists goods with their computed labels and opens a product. */
    @Test
    public void mallTabListsGoodsAndOpensProduct() {
        api.register(HttpUrl.queryStoreGoodsList, json("mall/goods.json"));
        api.register(HttpUrl.cartCount, json("mall/count.json"));
        api.register(HttpUrl.getGoodsInfo, json("mall/product.json"));
        api.register(HttpUrl.getInfo, json("mall/store.json"));
        api.register(HttpUrl.queryDictList, json("mall/specTypes.json"));

        // With the login stored, the splash screen starts MainActivity, which follow returns.
        MainActivity main = follow(launchLoggedIn(), MainActivity.class);
        // radioButton2 switches to the mall tab, whose goods grid is rc_list_content.
        main.findViewById(R.id.radioButton2).performClick();
        RecyclerView grid = main.findViewById(R.id.rc_list_content);
        // Two rows are needed because the test later opens both the first and the second product;
        // the badge must be shown before its text is read.
        waitFor("the goods grid and the cart badge", () -> grid.getChildCount() >= 2 && text(main, R.id.tv_car_count).isShown());
        String shown = texts(grid);
        assertTrue(shown, shown.contains("已售2.5w+件") && shown.contains("24小时发货") && shown.contains("下单后15天内发货"));
        assertEquals("99+", text(main, R.id.tv_car_count).getText().toString());
        // The list asks for pages of ten goods.
        assertEquals("10", api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams().get("pageSize"));
        main.findViewById(R.id.rl_car).performClick();
        // getNextStartedActivity removes the cart intent from the shadow's queue, so the follow
        // below gets the product screen and not this one.
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // ll_layout is the clickable body of a goods cell; the cell's goodsId, g1 for the first,
        // is sent with the product request.
        grid.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        ProductDetailsActivity product = follow(main, ProductDetailsActivity.class);
        // tv_orderNum stays empty until the product answer is bound, so its text marks the end of
        // loading.
        waitFor("the product", () -> text(product, R.id.tv_orderNum).length() > 0);
        assertEquals("￥88.50", text(product, R.id.tv_price3).getText().toString());
        assertEquals("35人关注    已售1.2w+件", text(product, R.id.tv_orderNum).getText().toString());
        assertEquals("g1", api.lastRequest(HttpUrl.getGoodsInfo).queryParams().get("goodsId"));
        // the product has no carousel images: the share sheet still opens
        assertTrue(texts(tapFor(product, R.id.img_share, ShareDialog.class)).contains("分享给微信好友"));

        // an off-shelf product answers with an error and gets the blocking dialog
        api.register(HttpUrl.getGoodsInfo, "{\"code\":500,\"msg\":\"该商品不存在或已下架\"}");
        // With the error registered, the second cell opens g2 and its screen gets code 500 instead
        // of a product.
        grid.getChildAt(1).findViewById(R.id.ll_layout).performClick();
        ProductDetailsActivity gone = follow(main, ProductDetailsActivity.class);
        waitFor("the off-shelf dialog", () -> popup(gone, ShopDetailsStatusDialog.class) != null);
        TextView ok = popup(gone, ShopDetailsStatusDialog.class).findViewById(R.id.tv_next);
        assertEquals("知道了", ok.getText().toString());
        ok.performClick();
        // Closing removes the popup from the decor view, so popup() returns null again.
        waitFor("the dialog closed", () -> popup(gone, ShopDetailsStatusDialog.class) == null);
        // The failed request still carried the second cell's id, which shows the error belongs to
        // g2 and not to an earlier g1 call.
        assertEquals("g2", api.lastRequest(HttpUrl.getGoodsInfo).queryParams().get("goodsId"));
    }

    /** J11: search with sorts and filters, then a store's page and following it. */
    @Test
    public void searchSortsFiltersAndFollowsStore() {
        // Only the stored login is needed here; the returned splash screen is not used.
        launchLoggedIn();
        api.register(HttpUrl.querySearchHistory, json("mall/history.json"));
        api.register(HttpUrl.goods_city, json("mall/cities.json"));
        api.register(HttpUrl.queryGoodsBrandList, json("mall/brands.json"));
        api.register(HttpUrl.queryStoreGoodsList, json("mall/goods.json"));
        api.register(HttpUrl.getShopInfoDetails, json("mall/store.json"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The history tags come from the history answer, and wax is one of its entries.
        waitFor("the history", () -> texts(search.findViewById(R.id.tag_flow_layout)).contains("wax"));
        // With the search box still empty, the tap is refused with a toast.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.ed_search)).setText("pump");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.rc_list);
        waitFor("the results and brands", () -> list.getChildCount() >= 2 && api.lastRequest(HttpUrl.queryGoodsBrandList) != null);
        Map<String, String> query = api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams();
        // Joining both values checks the search text and the default sales-count sort, 2, in a
        // single assertion.
        assertEquals("pump/2", query.get("searchText") + "/" + query.get("buyCountSort"));

        // Two taps on the price tab; only one of the resulting requests has to carry priceSort 2.
        search.findViewById(R.id.ll_tab3).performClick();
        search.findViewById(R.id.ll_tab3).performClick();
        // the two taps' requests run side by side: either may reach the server last
        waitFor("the price sort", () -> api.requests().stream().anyMatch(r -> r.path.equals("/" + HttpUrl.queryStoreGoodsList)
                && "2".equals(r.queryParams().get("priceSort"))));
        // Whichever price request came last, it no longer carries the sales-count sort, so
        // choosing a price sort drops it.
        assertFalse(api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams().containsKey("buyCountSort"));

        // ReflectionHelpers reads the private fields by name, so renaming either field breaks this
        // wait; the filter dialog is opened only after both lists have loaded.
        waitFor("the brands and cities", () -> ReflectionHelpers.getField(search, "mBrandListData") != null
                && ReflectionHelpers.getField(search, "mCityListData") != null);
        MallScreenDialog filter = tapFor(search, R.id.ll_tab4, MallScreenDialog.class);
        // Seven brand boxes and five city boxes are expected, counted only where shown.
        assertEquals(7, shownCheckBoxes(filter.findViewById(R.id.rc_brand)));
        assertEquals(5, shownCheckBoxes(filter.findViewById(R.id.rc_address)));
        // Tapping the B2 label picks that brand, and its id b2 is what the request sends in
        // brandIdList.
        withText(filter, "B2").performClick();
        ((EditText) filter.findViewById(R.id.ed_minPrice)).setText("10");
        filter.findViewById(R.id.tv_next).performClick();
        // The wait keys on brandIdList because the earlier requests to the same path lack it.
        waitFor("the filtered search", () -> "b2".equals(api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams().get("brandIdList")));
        query = api.lastRequest(HttpUrl.queryStoreGoodsList).queryParams();
        assertEquals("10", query.get("minPrice"));
        // Applying the filter drops the price sort chosen before.
        assertFalse(query.containsKey("priceSort"));

        // ll_shop is the store link inside the first result row.
        list.getChildAt(0).findViewById(R.id.ll_shop).performClick();
        ShopDetailsActivity store = follow(search, ShopDetailsActivity.class);
        waitFor("the store", () -> text(store, R.id.tv_orderNum).length() > 0);
        assertEquals("已售1.2w+件 | 35人关注", text(store, R.id.tv_orderNum).getText().toString());
        assertEquals("店铺服务：全部商品支持 7天无理由退货 全部商品包邮 最快24小时发货", text(store, R.id.tv_shop_service).getText().toString());
        // A refused follow toasts the server's msg and leaves the button on its follow label.
        api.register(HttpUrl.favoritesAdd, "{\"code\":500,\"msg\":\"Try later\"}");
        store.findViewById(R.id.tv_enter_the_shop).performClick();
        waitFor("the refusal", () -> "Try later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注店铺", text(store, R.id.tv_enter_the_shop).getText().toString());
        // With ok.json registered, the follow succeeds and the label turns to the unfollow text.
        api.register(HttpUrl.favoritesAdd, json("mall/ok.json"));
        store.findViewById(R.id.tv_enter_the_shop).performClick();
        waitFor("the follow", () -> "取消关注".equals(text(store, R.id.tv_enter_the_shop).getText().toString()));
        // The follow body is exactly a JSON object holding the store id s1.
        assertEquals("{\"storeId\":\"s1\"}", api.lastRequest(HttpUrl.favoritesAdd).bodyText());
    }

    /** J12: the spec dialog caps the quantity by quotaType, prices the choice and adds it to the cart. */
    @Test
    public void specDialogCapsQuantityAndAddsToCart() {
        launchLoggedIn();
        api.register(HttpUrl.getInfo, json("mall/store.json"));
        api.register(HttpUrl.queryDictList, json("mall/specTypes.json"));
        api.register(HttpUrl.queryStoreGoodsList, json("mall/goods.json"));

        // quotaType 3: the cart refuses, the buy dialog caps at the SKU's own quota
        ProductDetailsActivity product = openProduct(3);
        // ll_price opens the spec dialog, which stays up while the cart button behind it is
        // tapped.
        BasePopupView dialog = tapFor(product, R.id.ll_price, ShopSpecificationDialog.class);
        // Under quotaType 3, adding to the cart is refused outright with a toast.
        product.findViewById(R.id.ll_shopping_cart).performClick();
        assertEquals("限购商品不支持添加购物车，您可直接购买！", ShadowToast.getTextOfLatestToast());
        // The dialog shows a one-item limit, and three add taps leave the count at 1.
        assertEquals("限购1件", ((TextView) dialog.findViewById(R.id.tv_limited)).getText().toString());
        assertEquals("1", tapTimes(dialog, R.id.tv_add, 3));

        // quotaType 2: the product's quota; a refused order check shows the server's message
        product = openProduct(2);
        dialog = tapFor(product, R.id.ll_price, ShopSpecificationDialog.class);
        // Under quotaType 2 the cap is 2, so the third tap has no effect.
        assertEquals("2", tapTimes(dialog, R.id.tv_add, 3));
        api.register(HttpUrl.checkOrder, "{\"code\":500,\"msg\":\"Sold out\"}");
        // A code 500 answer to the order check toasts its msg.
        dialog.findViewById(R.id.tv_pay).performClick();
        waitFor("the refusal", () -> "Sold out".equals(ShadowToast.getTextOfLatestToast()));

        // quotaType 1: the SKU's stock; choosing another SKU resets the count and the price
        product = openProduct(1);
        // Opened from the cart button this time, so tv_pay below ends in an addCart request and
        // not an order.
        dialog = tapFor(product, R.id.ll_shopping_cart, ShopSpecificationDialog.class);
        // Five taps stop at 3, the limit that applies under quotaType 1.
        assertEquals("3", tapTimes(dialog, R.id.tv_add, 5));
        // The price is unit price times count: 88.50 × 3 = 265.50.
        assertEquals("￥265.50", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // Choosing Blue switches the SKU and resets the count to 1, so one tap gives 2; 198.00 / 2
        // = 99.00 is that SKU's unit price.
        withText(dialog, "Blue").performClick();
        assertEquals("2", tapTimes(dialog, R.id.tv_add, 1));
        assertEquals("￥198.00", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // tv_sku lists the chosen values in spec group order, colour then size.
        assertEquals("已选择：Blue S", ((TextView) dialog.findViewById(R.id.tv_sku)).getText().toString());
        api.register(HttpUrl.checkOrder, json("mall/ok.json"));
        api.register(HttpUrl.addCart, json("mall/ok.json"));
        // Both checkOrder and addCart are answered with ok.json before the tap.
        dialog.findViewById(R.id.tv_pay).performClick();
        waitFor("the cart add", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = api.lastRequest(HttpUrl.addCart).bodyText();
        // The cart body carries the Blue S SKU, k2, and the count 2.
        assertTrue(body, body.contains("\"goodsSkuId\":\"k2\"") && body.contains("\"num\":2"));
        // A successful add closes the dialog.
        assertEquals(null, popup(product, ShopSpecificationDialog.class));

        // three spec groups: the min SKU (Red, S, A) is found and ordered
        api.register(HttpUrl.getGoodsInfo, json("mall/product.json").replace("[\"S\",\"L\"]}]", "[\"S\",\"L\"]},{\"key\":\"kind\",\"valueList\":[\"A\"]}]")
                .replaceAll("(\"value\":\"[SL]\"})]", "$1,{\"value\":\"A\"}]"));
        // The registration above adds a third spec group, kind, with the single value A. The regex
        // appends {"value":"A"} to each SKU value list ending in S or L, with $1 keeping the
        // matched value. buildActivity fills in the component of the bare intent.
        product = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent().putExtra("goodsId", "g1")).setup().get();
        // Paying without choosing anything orders the default SKU, which must still be k1 (Red, S,
        // A) once the third group exists.
        tapFor(product, R.id.ll_price, ShopSpecificationDialog.class).findViewById(R.id.tv_pay).performClick();
        waitFor("the order check of k1", () -> api.lastRequest(HttpUrl.checkOrder).bodyText().contains("\"goodsSkuId\":\"k1\""));
    }

    /** J13: the cart counts and totals its checked lines, changes quantities, and deletes in manage mode. */
    @Test
    public void cartSelectsChangesQuantitiesAndDeletes() {
        launchLoggedIn();
        api.register(HttpUrl.getCartList, json("mall/cart.json"));
        api.register(HttpUrl.getCartSelectPrice, json("mall/cartPrice.json"));
        api.register(HttpUrl.queryDictList, json("mall/specTypes.json"));
        api.register(HttpUrl.updateCart, json("mall/ok.json"));
        api.register(HttpUrl.deleteCart, json("mall/ok.json"));

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // The cart answer starts with two lines checked, and tv_select is compared trimmed.
        waitFor("the cart", () -> "已选2件".equals(text(cart, R.id.tv_select).getText().toString().trim()));
        waitFor("the cart total", () -> "118.50".equals(text(cart, R.id.tv_orderAmount).getText().toString()));
        // Store 0 starts unchecked while its second line is unchecked; checking that line below
        // turns the store on.
        assertFalse(storeChecked(cart, 0));

        line(cart, 0, 1).findViewById(R.id.checkbox).performClick();
        assertEquals("已选3件", text(cart, R.id.tv_select).getText().toString().trim());
        assertTrue(storeChecked(cart, 0));
        // Each check change is sent as updateCart; id c2 with isUsed 2 is the body for the line
        // just checked.
        waitForRequest(HttpUrl.updateCart);
        String body = api.lastRequest(HttpUrl.updateCart).bodyText();
        assertTrue(body, body.contains("\"id\":\"c2\"") && body.contains("\"isUsed\":2"));

        // tv_add raises the first line's quantity, and the new value shows once the update is
        // answered.
        line(cart, 0, 0).findViewById(R.id.tv_add).performClick();
        waitFor("the new quantity", () -> "2".equals(((TextView) line(cart, 0, 0).findViewById(R.id.tv_num)).getText().toString()));
        // tv_delete is the minus button; on a line already at its minimum it only toasts.
        line(cart, 1, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("已最小数量", ShadowToast.getTextOfLatestToast());
        // Tapping the number opens a dialog for typing a quantity, and 10 is more than the line's
        // stock.
        line(cart, 0, 0).findViewById(R.id.tv_num).performClick();
        ShopCartSetNumDialog number = popup(cart, ShopCartSetNumDialog.class);
        ((EditText) number.findViewById(R.id.ed_number)).setText("10");
        number.findViewById(R.id.tv_next).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // a refused check is undone on the line
        api.register(HttpUrl.updateCart, "{\"code\":500,\"msg\":\"Busy\"}");
        // Unchecking the first line is sent, refused with code 500, and the checkbox is set back
        // to checked.
        line(cart, 0, 0).findViewById(R.id.checkbox).performClick();
        waitFor("the refusal", () -> "Busy".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((CheckBox) line(cart, 0, 0).findViewById(R.id.checkbox)).isChecked());

        // ll_layout opens a summary of the selected lines, whose title counts the three checked.
        cart.findViewById(R.id.ll_layout).performClick();
        assertEquals("已选择3件商品", ((TextView) popup(cart, ShopCartSelectDialog.class).findViewById(R.id.tv_title)).getText().toString());
        // Outside manage mode tv_submit starts the order page, passing the three checked lines as
        // a serializable list under data.
        cart.findViewById(R.id.tv_submit).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, ((List<?>) order.getSerializableExtra("data")).size());

        // manage mode: select all, none, then one line, and delete it
        cart.findViewById(R.id.tv_manage).performClick();
        // In manage mode the last checkbox under the content view is the select-all one, placed
        // after every row.
        View all = last(cart.findViewById(android.R.id.content), R.id.checkbox);
        // The first click checks everything and the second clears everything, leaving nothing to
        // delete.
        all.performClick();
        all.performClick();
        // In manage mode tv_submit deletes instead of ordering; with nothing checked it only
        // toasts.
        cart.findViewById(R.id.tv_submit).performClick();
        assertEquals("至少选中一条要删除的商品", ShadowToast.getTextOfLatestToast());
        // Only the first line of the second store is checked, so the delete body is the one-id
        // JSON array ["c3"].
        line(cart, 1, 0).findViewById(R.id.checkbox).performClick();
        cart.findViewById(R.id.tv_submit).performClick();
        waitForRequest(HttpUrl.deleteCart);
        assertEquals("[\"c3\"]", api.lastRequest(HttpUrl.deleteCart).bodyText());
    }
}
