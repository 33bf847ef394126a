/*
 * Sends four request models to the server that StartApp.server() returns and checks both the reply
 * bean and the params the server received. Each test builds a RequestMap with map(), constructs a
 * model with the shared sink and ACTION, then calls reply(). Nothing is called on the model after
 * construction, so the test relies on the constructor to start the request. The sink stores each
 * (bean, action) pair in replies. reply() polls that map, compares every sent param with what the
 * server recorded for the path, and returns the bean for the caller to cast.
 */
package com.dalribex.template.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalribex.template.StartApp;
import com.dalribex.template.bean.CouponListBean;
import com.dalribex.template.bean.GetPayValueBean;
import com.dalribex.template.bean.InvoiceListBean;
import com.dalribex.template.bean.OrderPayMentBean;
import com.dalribex.template.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/** The first commit's four models, sent through the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirstModelsTest {
    /**
     * The action code given to every model and the key that reply() waits on; each test makes one
     * request, so one code is enough.
     */
    private static final int ACTION = 41;
    /**
     * JUnit 4 creates a new test-class instance for each test method, so this map starts empty
     * each time and one test's reply cannot end another test's wait.
     */
    private final Map<Integer, Object> replies = new HashMap<>();
    private final InterfaceLoadData sink = (bean, action) -> replies.put(action, bean);
    private ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.server();
    }

    /** Params as a caller puts them: the token over the first ones, then the rest. */
    private static RequestMap map(String path, String customerId, String... more) {
        // The token is computed while the map holds only customerId, so the extra pairs added
        // after it are not part of what getToken sees.
        RequestMap map = new RequestMap();
        map.put("customerId", customerId);
        map.put("token", MD5.getToken(path, map));
        // more is read as key, value pairs: ("pageNumber","2","pageSize","2") adds pageNumber=2
        // and pageSize=2. An odd count throws ArrayIndexOutOfBoundsException at more[i + 1].
        for (int i = 0; i < more.length; i += 2) {
            map.put(more[i], more[i + 1]);
        }
        return map;
    }

    /** Waits for the reply under ACTION and checks the server got the caller's params with the common ones. */
    private Object reply(String path, RequestMap sent) throws Exception {
        StartApp.waitFor(() -> replies.containsKey(ACTION));
        Map<String, String> got = server.lastParams(path);
        // If the server did not receive a sent param, got.get gives null and the assertEquals
        // fails.
        for (Map.Entry<String, String> param : sent.getUrlParams().entrySet()) {
            assertEquals(param.getValue(), got.get(param.getKey()));
        }
        // map() never adds platform or imei, so these checks show that the request layer adds them
        // to every call.
        assertEquals("1", got.get("platform"));
        assertNotNull(got.get("imei"));
        return replies.get(ACTION);
    }

    @Test
    public void couponListPagesTheCustomersCoupons() throws Exception {
        // Page 2 of size 2 covers rows at index 2 and 3. A single row ("c3") therefore means
        // customer 1 has exactly three coupons.
        RequestMap sent = map("/coupon/list", "1", "pageNumber", "2", "pageSize", "2");
        new CouponCountListModel(sink, sent, ACTION);
        CouponListBean bean = (CouponListBean) reply("/coupon/list", sent);
        assertEquals("10000", bean.getCode());
        // pageNumber is compared as the string "2" here, while the invoice test below reads
        // pageSize as the int 10.
        assertEquals("2", bean.getData().getPageNumber());
        assertEquals("c3", bean.getData().getList().get(0).getId());
        assertEquals(1, bean.getData().getList().size());
    }

    @Test
    public void invoiceListAnswersPageNumbers() throws Exception {
        RequestMap sent = map("/customerInvoice/invoiceList", "1", "pageNumber", "1", "pageSize", "10");
        new InvoiceListModel(sink, sent, ACTION);
        InvoiceListBean bean = (InvoiceListBean) reply("/customerInvoice/invoiceList", sent);
        assertEquals(10, bean.getData().getPageSize());
        assertEquals(2, bean.getData().getList().size());
        assertEquals("0", bean.getData().getList().get(1).getIsopen());
    }

    @Test
    public void depositIsAskedOnItsFullUrl() throws Exception {
        // The deposit request carries only customerId and token.
        RequestMap sent = map("/customer/getDeposit", "3");
        new GetPayValueModel(sink, sent, ACTION);
        assertEquals("10000", ((GetPayValueBean) reply("/customer/getDeposit", sent)).getCode());
    }

    @Test
    public void memberPayCreatesTheDepositPayment() throws Exception {
        RequestMap sent = map("/consumption/activeAccount", "3");
        new MemberPayModel(sink, sent, ACTION);
        OrderPayMentBean bean = (OrderPayMentBean) reply("/consumption/activeAccount", sent);
        assertEquals("1000", bean.getData().getMoney());
        assertNotNull(bean.getData().getOrderId());
    }
}
