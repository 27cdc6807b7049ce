package evlavik;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import javax.sql.DataSource;

/**
 * Runs the server's own Spring configuration against the test database and calls handlers the
 * way the client does: POST /NNNN.do with the parameters.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ServerTestSupport {

	@Autowired
	private WebApplicationContext wac;

	@Autowired
	private DataSource dataSource;

	protected MockMvc mvc;

	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		jdbc = new JdbcTemplate(dataSource);
	}

	/** Calls /{number}.do with name/value pairs and returns the reply envelope. */
	protected JSONObject call(String number, String... params) throws Exception {
		MockHttpServletRequestBuilder req = post("/" + number + ".do");
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return new JSONObject(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

	/** A mobile number that the handlers' format check accepts and no other test uses. */
	protected static String newPhone() {
		return "138" + String.format("%08d", Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000000L));
	}

	/** Registers a member with this phone and password, with the code sent to the phone, and returns its id. */
	protected String register(String phone, String pwd, String cellId) throws Exception {
		call("3406", "phone", phone, "flag", "0");
		return call("3402", "name", phone, "pwd", pwd, "cellId", cellId, "code", code(phone)).getString("msg");
	}

	/** The verification code the server last sent to this phone or email and has not used. */
	protected String code(String account) {
		return jdbc.queryForObject("SELECT code FROM verifycode WHERE account=?", String.class, account);
	}
}
