/*
 * Part of the stand-in for the app's luzhouWeb server: the user account (register, platform sign-in,
 * profile, password recovery by an e-mail code), feedback, and the download of the app's packages.
 * Users, codes and feedback are kept in memory (ServerData); topic types come from data/user.json.
 */
package luzhouweb;

import static luzhouweb.StubServer.data;
import static luzhouweb.StubServer.md5;
import static luzhouweb.StubServer.notLoggedIn;
import static luzhouweb.StubServer.obj;
import static luzhouweb.StubServer.serverResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UserRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserRoutes() {
    }

    /** The MD5 of a user's password, as the app posts it. */
    static String passwordMd5(ServerData.User u) throws Exception {
        return u.passwordMd5 != null ? u.passwordMd5 : md5(u.password);
    }

    private static ServerData.User userByEmail(String email) {
        for (ServerData.User u : data.users) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private static String badInput(String email, String tel) {
        if (!MOBILE.matcher(tel).matches()) return "手机号码格式不正确";
        if (!EMAIL.matcher(email).matches()) return "邮箱格式不正确";
        return null;
    }

    /** ServerResultObj (addUser.json): a new user, unless the name or the e-mail is taken or a field is wrong. */
    static Object addUser(Req r) {
        String name = r.p("loginName", "");
        String password = r.p("password", "");
        String email = r.p("email", "");
        String tel = r.p("TEL", "");
        if (name.isEmpty() || password.isEmpty()) return serverResult(false, "用户名和密码不能为空");
        String bad = badInput(email, tel);
        if (bad != null) return serverResult(false, bad);
        if (data.userByLogin(name) != null) return serverResult(false, "用户名已存在");
        if (userByEmail(email) != null) return serverResult(false, "该邮箱已被注册");
        ServerData.User u = new ServerData.User();
        u.userId = data.newId("U");
        u.loginName = name;
        u.passwordMd5 = password;
        u.email = email;
        u.phoneNumber = tel;
        data.users.add(u);
        return serverResult(true, "注册成功");
    }

    /** LoginResultInfo (oauthLogin.json): the user bound to the platform's uid, made on the first sign-in. */
    static Object oauthLogin(Req r) {
        String platform = r.p("oauthPlatType", "");
        String uid = r.p("oauthId", "");
        if (platform.isEmpty() || uid.isEmpty()) return obj("success", "false", "message", "授权信息不完整");
        ServerData.User u = null;
        for (ServerData.OauthBinding b : data.oauthBindings) {
            if (b.platType.equals(platform) && b.oauthId.equals(uid)) u = data.userById(b.userId);
        }
        if (u == null) {
            u = new ServerData.User();
            u.userId = data.newId("U");
            u.loginName = platform + "_" + uid;
            u.email = "";
            u.phoneNumber = "";
            data.users.add(u);
            ServerData.OauthBinding b = new ServerData.OauthBinding();
            b.platType = platform;
            b.oauthId = uid;
            b.userId = u.userId;
            data.oauthBindings.add(b);
        }
        r.session.userId = u.userId;
        return obj("success", "true", "message", "登录成功",
                "result", obj("userId", u.userId, "username", u.loginName, "email", u.email, "phoneNumber", u.phoneNumber));
    }

    /** ServerResultObj (editUser.json): the signed-in user's e-mail and mobile number. */
    static Object editUser(Req r) {
        ServerData.User u = r.userId() == null ? null : data.userById(r.userId());
        if (u == null) return notLoggedIn();
        String email = r.p("email", "");
        String tel = r.p("TEL", "");
        String bad = badInput(email, tel);
        if (bad != null) return obj("success", "false", "message", bad);
        ServerData.User other = userByEmail(email);
        if (other != null && other != u) return obj("success", "false", "message", "该邮箱已被注册");
        u.email = email;
        u.phoneNumber = tel;
        return serverResult(true, "个人信息修改成功");
    }

    /** ValidationCodeObj (sendValidationCode.json): a new six-digit code "mailed" to a registered e-mail. */
    static Object sendValidationCode(Req r) {
        String email = r.p("email", "");
        ServerData.User u = userByEmail(email);
        if (u == null) return obj("success", "false", "message", "该邮箱未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.validationCodes.put(email.toLowerCase(), code);
        return obj("success", "true", "message", "验证码已发送到 " + email, "randomCode", code, "pubUserId", u.userId);
    }

    /** ServerResultObj (resetUserPwd.json): the new password of the e-mail a code was sent to (the code is used up). */
    static Object resetUserPwd(Req r) {
        String email = r.p("email", "");
        String password = r.p("password", "");
        ServerData.User u = userByEmail(email);
        if (u == null || data.validationCodes.remove(email.toLowerCase()) == null) {
            return serverResult(false, "请先获取邮箱验证码");
        }
        if (password.isEmpty()) return serverResult(false, "新密码不能为空");
        u.passwordMd5 = password;
        return serverResult(true, "密码重置成功，请用新密码登录");
    }

    /** TopicTypeInfoResult (ideaBack/selectTopicType.json): the feedback topics. */
    static Object topicTypes(Req r) {
        List<Object> list = new ArrayList<>();
        for (ServerData.TopicType t : data.topicTypes) list.add(obj("topicType", t.topicType, "topicTypeName", t.topicTypeName));
        return obj("success", true, "timeout", "false", "result", list);
    }

    /** FeedbackResult (ideaBack/submit.json): keeps a feedback with known topic, content and a valid e-mail. */
    static Object submitFeedback(Req r) {
        ServerData.Feedback f = new ServerData.Feedback();
        f.userId = r.userId();
        f.topicType = r.p("topicType", "");
        f.qaType = r.p("qaType", "");
        f.qaTitle = r.p("qaTitle");
        f.content = r.p("content", "");
        f.email = r.p("email", "");
        boolean known = false;
        for (ServerData.TopicType t : data.topicTypes) known |= t.topicType.equals(f.topicType);
        if (!known || f.content.isEmpty() || !EMAIL.matcher(f.email).matches()) {
            return obj("success", false);
        }
        data.feedback.add(f);
        return obj("success", true);
    }

    /** The package of a released version (GET download/<file>, a version's appPath): a zip naming the version. */
    static Object download(Req r) throws IOException {
        for (ServerData.Version v : data.versions) {
            if (r.route.equals(v.appPath)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    zip.putNextEntry(new ZipEntry("assets/version.txt"));
                    zip.write((v.versionNbr + "\n" + v.versionContent + "\n").getBytes(StandardCharsets.UTF_8));
                }
                return bytes.toByteArray();
            }
        }
        r.status = 404;
        return obj("success", false, "message", "文件不存在：" + r.route);
    }
}
