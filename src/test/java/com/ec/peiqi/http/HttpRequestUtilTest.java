/*
 * Checks how HttpRequestUtil and OkGoWrapper hand answers to a BeanCallback: a 200 status arrives
 * as the parsed bean, another status arrives as the server's message, and a failed request arrives
 * as a fixed server error text. Each callback writes into the two-slot result field, and each test
 * waits until one of the two slots is set before asserting.
 */
package com.ec.peiqi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calrono.mykit.commonlibrary.okgo.OkGoWrapper;
import com.calrono.mykit.commonlibrary.okgo.callback.BeanCallback;
import com.ec.peiqi.TestSupport;
import com.ec.peiqi.beans.ResultBean;
import com.ec.peiqi.beans.SystemConfigBean;
import com.ec.peiqi.beans.UserBean;
import com.ec.peiqi.config.ApiConfig;
import com.ec.peiqi.http.okgo.HttpRequestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network core's rules, through HttpRequestUtil against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    /**
     * Slot 0 takes the bean from onSuccess and slot 1 the message from onFailure; JUnit builds a
     * new test instance per test, so both start null.
     */
    private final Object[] result = new Object[2];

    @Before
    public void startServer() {
        TestSupport.server();
    }

    private <T> BeanCallback<T> callback() {
        return new BeanCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                result[1] = msg;
            }
        };
    }

    @Test
    public void statusOkReachesOnSuccessAsTheBean() {
        HttpRequestUtil.get().getSystemConfig(this.<SystemConfigBean>callback());
        TestSupport.idleUntil(() -> result[0] != null || result[1] != null);
        SystemConfigBean bean = (SystemConfigBean) result[0];
        assertEquals(200, bean.getStatus());
        // The content is parsed into the bean's typed fields, as the phone getter shows.
        assertEquals("400-800-1234", bean.getContent().getCs_phone());
    }

    @Test
    public void otherStatusReachesOnFailureWithTheServersMessage() {
        // A wrong password produces a non-200 answer, so onSuccess never runs and the message is
        // the one the server sent.
        HttpRequestUtil.get().login_in("13800000001", "wrong", "", this.<UserBean>callback());
        TestSupport.idleUntil(() -> result[0] != null || result[1] != null);
        assertNull(result[0]);
        assertEquals("密码错误", result[1]);
    }

    @Test
    public void httpErrorReachesOnFailureAsServerError() {
        // A path the server does not serve makes the request fail, and the failure text is the
        // fixed server-error message rather than anything from a body.
        OkGoWrapper.instance().post(ApiConfig.HOST + "api/no/such/path", null, null, ResultBean.class,
                this.<ResultBean>callback());
        TestSupport.idleUntil(() -> result[0] != null || result[1] != null);
        assertEquals("服务器异常", result[1]);
    }
}
