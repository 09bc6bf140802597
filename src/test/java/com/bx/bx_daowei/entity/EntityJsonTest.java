/*
 * Pins the wire format of request and response entities without a server. Each client entity's
 * getHttpParams carries one url parameter, bxjson, holding a JSON object with the action code and
 * the fields set on the entity. sent parses it back, so each field is compared by name and by
 * type. The second test feeds hand-written replies through Parser's singleton and checks how
 * status, message and results are mapped, including results of the wrong shape and text that is
 * not JSON.
 */
package com.bx.bx_daowei.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bx.bx_daowei.entity.authCode.GetAuthCodeClient;
import com.bx.bx_daowei.entity.authCode.GetAuthCodeService;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoClient;
import com.bx.bx_daowei.entity.changeInfo.MifPersonalInfoService;
import com.bx.bx_daowei.entity.exit.ExitLoginClient;
import com.bx.bx_daowei.entity.findLocation.PhoneSearchInfoService;
import com.bx.bx_daowei.entity.login.UserLoginClient;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoClient;
import com.bx.bx_daowei.entity.myContact.GetFriendInfoService;
import com.bx.bx_daowei.entity.pay.paySuccess.PaySuccessClientEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayClientEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayEntity;
import com.bx.bx_daowei.entity.pay.wx.WxpayServiceEntity;
import com.bx.bx_daowei.entity.userInfo.GetPersonalInfoService;
import com.bx.frame.parser.ClientBaseEntity;
import com.bx.frame.parser.Parser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bxjson each request entity sends, and how response entities read the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class EntityJsonTest {

	private static JSONObject sent(ClientBaseEntity client) throws Exception {
		// A missing bxjson parameter, or one that is not a JSON object, makes this throw, and the
		// test fails.
		return new JSONObject(client.getHttpParams().getUrlParams().get("bxjson"));
	}

	@Test
	public void clientsSendActionAndFieldsAsBxjson() throws Exception {
		GetAuthCodeClient code = new GetAuthCodeClient();
		code.setPhone("13800000001");
		code.setFlag(1);
		JSONObject j = sent(code);
		// Each request type sends its own seven-digit action code as a string, for example 1001003
		// here and 1001001 for login.
		assertEquals("1001003", j.getString("action"));
		assertEquals("13800000001", j.getString("phone"));
		assertEquals(1, j.getInt("flag"));

		UserLoginClient login = new UserLoginClient();
		login.setPhone("13800000001");
		login.setMsgcode("1234");
		login.setType(1);
		j = sent(login);
		assertEquals("1001001", j.getString("action"));
		assertEquals("1234", j.getString("msgcode"));
		assertEquals(1, j.getInt("type"));

		MifPersonalInfoClient mif = new MifPersonalInfoClient();
		mif.setAuthCode("A1");
		mif.setDataflag(2);
		mif.setMifData("小明");
		j = sent(mif);
		assertEquals("1001004", j.getString("action"));
		assertEquals("A1", j.getString("authCode"));
		assertEquals(2, j.getInt("dataflag"));
		assertEquals("小明", j.getString("mifData"));

		ExitLoginClient exit = new ExitLoginClient();
		exit.setAuthCode("A1");
		j = sent(exit);
		assertEquals("1001005", j.getString("action"));
		assertEquals("A1", j.getString("authCode"));

		GetFriendInfoClient friends = new GetFriendInfoClient();
		friends.setType(1);
		j = sent(friends);
		assertEquals("1002001", j.getString("action"));
		assertEquals(1, j.getInt("type"));
		// pages is sent as 1 although the test never set it, so the client fills in that default.
		assertEquals(1, j.getInt("pages"));

		WxpayClientEntity wx = new WxpayClientEntity();
		wx.setPaymoney("9.9");
		wx.setIpaddress("10.0.0.2");
		j = sent(wx);
		assertEquals("1003001", j.getString("action"));
		// paymoney is sent as the string 9.9, not as a number.
		assertEquals("9.9", j.getString("paymoney"));
		assertEquals("10.0.0.2", j.getString("ipaddress"));

		PaySuccessClientEntity paid = new PaySuccessClientEntity();
		paid.setPayway(1);
		paid.setOrderid("O7");
		j = sent(paid);
		assertEquals("1003003", j.getString("action"));
		assertEquals(1, j.getInt("payway"));
		assertEquals("O7", j.getString("orderid"));
		// otheroid is sent as an empty string when it is left unset.
		assertEquals("", j.getString("otheroid"));
	}

	@Test
	public void servicesReadStatusMessageAndResults() {
		Parser p = Parser.getSingleton();
		GetAuthCodeService code = p.getParserServiceEntity(GetAuthCodeService.class,
				"{\"status\":\"4001003\",\"message\":\"too often\"}");
		// status is kept as a string even though it holds only digits.
		assertEquals("4001003", code.getStatus());
		assertEquals("too often", code.getMessage());

		GetPersonalInfoService info = p.getParserServiceEntity(GetPersonalInfoService.class,
				"{\"status\":\"2001002\",\"results\":{\"RealName\":\"Li\",\"flag\":1,\"owncode\":\"X9\"}}");
		assertEquals("2001002", info.getStatus());
		// The reply's RealName key reaches getRealname despite the different case.
		assertEquals("Li", info.getResults().getRealname());
		assertEquals(1, info.getResults().getFlag());
		assertEquals("X9", info.getResults().getOwncode());

		WxpayEntity wx = p.getParserServiceEntity(WxpayServiceEntity.class,
				"{\"status\":\"2003001\",\"results\":{\"orderid\":\"O1\",\"prepayid\":\"P1\",\"timestamp\":1700}}")
				.getResults();
		assertEquals("O1", wx.getOrderid());
		assertEquals("P1", wx.getPrepayid());
		// The numeric timestamp 1700 is read back as the string 1700.
		assertEquals("1700", wx.getTimestamp());

		MifPersonalInfoService mif = p.getParserServiceEntity(MifPersonalInfoService.class,
				"{\"status\":\"2001004\",\"results\":\"http://img.example/h.png\"}");
		// Here results is a plain string, not an object.
		assertEquals("http://img.example/h.png", mif.getResults());

		GetFriendInfoService friends = p.getParserServiceEntity(GetFriendInfoService.class,
				"{\"status\":\"2002001\",\"results\":[{\"fid\":\"3\",\"phone\":\"13800000003\",\"flag\":\"1\"},"
						+ "{\"fid\":\"4\",\"realname\":\"Wang\"}]}");
		assertEquals(2, friends.getResults().size());
		assertEquals("13800000003", friends.getResults().get(0).getPhone());
		// The string flag "1" is read as the int 1; the second friend has no phone or flag and
		// still parses.
		assertEquals(1, friends.getResults().get(0).getFlag());
		assertEquals("Wang", friends.getResults().get(1).getRealname());

		// a results value of the wrong type is passed over
		PhoneSearchInfoService search = p.getParserServiceEntity(PhoneSearchInfoService.class,
				"{\"status\":\"4002003\",\"results\":\"none\"}");
		// A string where an object is expected leaves a results object whose phone is empty, not
		// null.
		assertEquals("", search.getResults().getPhone());
		// An object where a list is expected gives an empty list.
		assertTrue(p.getParserServiceEntity(GetFriendInfoService.class,
				"{\"status\":\"2002001\",\"results\":{}}").getResults().isEmpty());

		// text that is not JSON gives no entity
		assertNull(p.getParserServiceEntity(GetAuthCodeService.class, "<html>502</html>"));
		// Empty text also gives null, just like other text that is not JSON.
		assertNull(p.getParserServiceEntity(GetFriendInfoService.class, ""));
	}
}
