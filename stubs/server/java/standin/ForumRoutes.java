// Stand-in backend, community tab (资讯 / 此刻 / 问答): the home feed, news articles, moments with topics and
// mentions, comments and two levels of replies, likes, follows, collections, questions with answers, replies
// and adoption, topics, search, reports, image upload, NPS questionnaires, and the "my posts / collections /
// follows / fans" lists. What users post is kept in memory; news, activities, banners, topics, question
// categories, hot words, NPS questionnaires and scoring items are operator data: data.json "forum".
package standin;

import static standin.Call.str;
import static standin.StandInServer.BBS;
import static standin.StandInServer.DRV;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public final class ForumRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<StandInServer, ForumRoutes> BY_SERVER = new WeakHashMap<>();
    private static final String API = BBS + "jac/bbs/api/";
    /** Forum ids as the app reads them: news (资讯), moments (此刻), questions (问答). */
    static final int NEWS = 29, MOMENT = 30, QA = 54;

    /** A news article, a moment or a question. */
    public static final class Post {
        public long id, authorId;
        public int forumId;
        public String title = "", content = "", createTime, brand = "", source = "app", cover = "";
        public final List<String> images = new ArrayList<>();
        public final List<Long> topicIds = new ArrayList<>();
        public final List<JsonObject> atUsers = new ArrayList<>();
        public int qaId, views;
        public final Set<Long> likers = new HashSet<>(), collectors = new HashSet<>();
        public boolean deleted;
    }

    /** A comment (level 1) or reply (level 2 under a comment, level 3 under a level-2 reply); answers of a question likewise. */
    public static final class Comment {
        public long id, postId, userId, mainId, parentId;
        public int level;
        public String content, createTime;
        public final Set<Long> likers = new HashSet<>();
        public boolean adopted;
    }

    private final StandInServer server;
    private final JsonObject data;
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    /** Who follows whom: follower id -> followed ids, in the order they were followed. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();
    /** NPS questionnaires each user closed, by user id. */
    private final Map<Long, Set<Integer>> npsRead = new HashMap<>();
    private final Map<Long, Integer> topicViews = new HashMap<>();
    private long nextId = 50001;

    private ForumRoutes(StandInServer server) {
        this.server = server;
        this.data = server.state.data.has("forum") ? server.state.data.getAsJsonObject("forum") : new JsonObject();
        for (JsonObject article : list("news")) {
            Post p = new Post();
            p.id = article.get("id").getAsLong();
            p.forumId = NEWS;
            p.authorId = article.get("authorId").getAsLong();
            p.title = str(article, "title");
            p.content = str(article, "content");
            p.cover = str(article, "coverImage");
            p.createTime = str(article, "createTime");
            p.source = "web";
            p.views = article.has("views") ? article.get("views").getAsInt() : 0;
            if (!p.cover.isEmpty()) p.images.add(p.cover);
            posts.put(p.id, p);
        }
    }

    /** The forum routes of a running server (what users posted, reports). */
    public static ForumRoutes of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    static void register(StandInServer s) {
        ForumRoutes r = new ForumRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        // operator content
        s.on("GET", DRV + "queryBannerInfoNoAuth", false, r::banners);
        s.on("GET", API + "getActivity/getActivityInfo", false, r::activityInfo);
        s.on("GET", API + "invitationInfo/hotSearchWords", false, c -> Reply.ok(r.data.has("hotSearchWords") ? r.data.get("hotSearchWords") : new JsonArray()));
        s.on("GET", API + "qa/getQaCategoryList", false, c -> Reply.ok(r.data.has("qaCategories") ? r.data.get("qaCategories") : new JsonArray()));
        s.on("POST", API + "topic/getTopicPage", false, r::topicPage);
        s.on("POST", API + "topic/getTopicPageNew", false, r::topicPage);
        s.on("POST", DRV + "queryScoreByItem", true, r::score);
        s.on("POST", DRV + "nps/queryByUserId", true, r::nps);
        s.on("POST", DRV + "nps/updateClickOffInfo", true, r::npsRead);
        s.on("POST", DRV + "upload", true, r::upload);
        // lists
        s.on("POST", API + "invitationInfo/getInvitationListNoAuth", false, r::homeFeed);
        s.on("POST", API + "invitationInfo/getInvitationListByRecommend", false, r::moments);
        s.on("POST", API + "invitationInfo/getTopicInvitationListQuery", false, r::topicPosts);
        s.on("POST", API + "qa/getQaListNoAuth", false, r::questions);
        s.on("POST", API + "invitationInfo/globalSearch", false, r::search);
        s.on("POST", API + "invitationInfo/getMyPostList", true, c -> r.mine(c, p -> p.forumId != QA));
        s.on("POST", API + "invitationInfo/getMyQaList", true, c -> r.mine(c, p -> p.forumId == QA));
        s.on("POST", API + "collect/myCollectInvitation", true, c -> r.collected(c, p -> p.forumId == MOMENT));
        s.on("POST", API + "collect/myCollectNews", true, c -> r.collected(c, p -> p.forumId == NEWS));
        // details and comments
        s.on("POST", API + "invitationInfo/getInvitationInfoV2", false, r::postDetail);
        s.on("POST", API + "qa/getQaInfo", false, r::questionDetail);
        s.on("POST", API + "invitationComment/getInvitationCommentNew", false, r::postComments);
        s.on("POST", API + "qa/getQaCommentList", false, r::answers);
        // publishing
        s.on("POST", API + "invitationInfo/newInvitationImage", true, r::newMoment);
        s.on("POST", API + "qa/newQa", true, r::newQuestion);
        s.on("POST", API + "invitationComment/newInvitationComment", true, c -> r.comment(c, 1));
        s.on("POST", API + "invitationComment/twoLevelComment", true, c -> r.comment(c, 2));
        s.on("POST", API + "invitationComment/threeLevelMoreComment", true, c -> r.comment(c, 3));
        s.on("POST", API + "qa/newQaComment", true, r::answer);
        s.on("POST", API + "qa/adoptQaComment", true, r::adopt);
        s.on("POST", API + "invitationInfo/deleteMyInvitation", true, r::delete);
        s.on("POST", API + "group/reporting", true, r::report);
        // likes, collections, follows, profiles
        s.on("POST", API + "invitationInfo/clickLike", true, r::like);
        s.on("POST", API + "invitationComment/toggleCommentLike", true, r::likeComment);
        s.on("POST", API + "collect/clickCollect", true, r::collect);
        s.on("POST", API + "invitationInfo/clickFocus", true, r::follow);
        s.on("POST", API + "invitationFocus/myFocus", true, c -> r.people(c, r.followed(c.user.id)));
        s.on("POST", API + "invitationFocus/myFans", true, c -> r.people(c, r.fans(c.user.id)));
        s.on("POST", API + "personal/personalInfo", false, r::profile);
        s.on("POST", API + "invitationInfo/personalBBSInfo", true, r::myCounts);
        s.on("GET", API + "vehicleCargoMutualAid/other/on/page", false, r::freightOf);
    }

    // ------------------------------------------------------------------ helpers

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long num(JsonObject o, String name) {
        String s = str(o, name);
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数错误: " + name);
        }
    }

    private static int pageNum(JsonObject body) {
        long n = body.has("pageNum") ? num(body, "pageNum") : num(body, "page");
        return (int) Math.max(n, 1);
    }

    private static int pageSize(JsonObject body) {
        long n = body.has("pageSize") ? num(body, "pageSize") : num(body, "size");
        return (int) (n <= 0 ? 10 : n);
    }

    /** One page in the app's MyBatis-Plus shape: {records, total, size, current, pages}. */
    private static JsonObject page(List<JsonObject> items, int number, int size) {
        JsonArray records = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) records.add(items.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", items.size());
        page.addProperty("size", size);
        page.addProperty("current", number);
        page.addProperty("pages", (items.size() + size - 1) / size);
        return page;
    }

    /** An address on this server for an operator path ("/files/a.png"); full addresses stay. */
    private String abs(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : server.url() + path;
    }

    private User user(long id) {
        for (User u : server.state.usersByPhone.values()) {
            if (u.id == id) return u;
        }
        return null;
    }

    /** Name, avatar and level of a user or of an operator editor (data.json forum.editors). */
    private JsonObject person(long id) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        User u = user(id);
        if (u != null) {
            String nick = str(u.profile, "nickName");
            p.addProperty("name", nick.isEmpty() ? str(u.profile, "name") : nick);
            p.addProperty("avatar", str(u.profile, "headImgUrl"));
            p.addProperty("signature", str(u.profile, "signature"));
            p.addProperty("level", 0);
            return p;
        }
        for (JsonObject editor : list("editors")) {
            if (editor.get("id").getAsLong() == id) {
                p.addProperty("name", str(editor, "name"));
                p.addProperty("avatar", abs(str(editor, "avatar")));
                p.addProperty("signature", str(editor, "signature"));
                p.addProperty("level", 0);
                return p;
            }
        }
        throw new IllegalArgumentException("用户不存在");
    }

    private boolean isPerson(long id) {
        try {
            person(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Set<Long> followed(long userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    private List<Long> fans(long userId) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) out.add(e.getKey());
        }
        return out;
    }

    private JsonObject topic(long id) {
        for (JsonObject t : list("topics")) {
            if (t.get("id").getAsLong() == id) return t;
        }
        return null;
    }

    private Post post(long id) {
        Post p = posts.get(id);
        if (p == null || p.deleted) throw new IllegalArgumentException("帖子不存在或已被删除");
        return p;
    }

    private Comment comment(long id) {
        Comment c = comments.get(id);
        if (c == null) throw new IllegalArgumentException("评论不存在");
        return c;
    }

    private List<Comment> commentsOf(long postId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.postId == postId) out.add(c);
        }
        return out;
    }

    private List<Post> visible(Predicate<Post> filter) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && filter.test(p)) out.add(p);
        }
        // newest first: ids grow with time
        out.sort(Comparator.comparingLong((Post p) -> p.id).reversed());
        return out;
    }

    /**
     * A post as every list and detail class of the app reads it: the keys of InvitationListNoAuthItem,
     * MomentInvitationListItem, InvitationItem, PostDetailResponse, QuestionListItem and
     * QuestionDetailResponse, with the viewer's own like / follow / collect flags.
     */
    private JsonObject view(Post p, User viewer) {
        JsonObject author = person(p.authorId);
        long me = viewer == null ? 0 : viewer.id;
        List<Comment> all = commentsOf(p.id);
        int topLevel = (int) all.stream().filter(c -> c.level == 1).count();
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("invitationId", p.id);
        o.addProperty("forumId", p.forumId);
        o.addProperty("forumName", p.forumId == NEWS ? "资讯" : p.forumId == MOMENT ? "此刻" : "问答");
        o.addProperty("title", p.title);
        o.addProperty("content", p.content);
        o.addProperty("previewContent", p.forumId == NEWS ? "" : p.content);
        for (String key : new String[]{"userId", "authorId"}) o.addProperty(key, p.authorId);
        for (String key : new String[]{"userName", "authorName"}) o.addProperty(key, str(author, "name"));
        for (String key : new String[]{"profilePhoto", "authorAvatar", "avatar"}) o.addProperty(key, str(author, "avatar"));
        o.addProperty("memberLevelCode", author.get("level").getAsInt());
        o.addProperty("authorIntroduction", str(author, "signature"));
        o.addProperty("createTime", p.createTime);
        o.addProperty("source", p.source);
        o.addProperty("vehicleBrandName", p.brand);
        o.addProperty("coverImage", abs(p.cover));
        for (String key : new String[]{"views", "viewCount"}) o.addProperty(key, p.views);
        for (String key : new String[]{"commentNum", "commentCount"}) o.addProperty(key, p.forumId == QA ? topLevel : all.size());
        o.addProperty("answerNum", topLevel);
        for (String key : new String[]{"likeCount", "pointLikeNum"}) o.addProperty(key, p.likers.size());
        for (String key : new String[]{"isLiked", "pointLikeFlag"}) o.addProperty(key, p.likers.contains(me));
        for (String key : new String[]{"isFollowed", "focusFlag"}) o.addProperty(key, me != 0 && followed(me).contains(p.authorId));
        o.addProperty("collectFlag", p.collectors.contains(me));
        o.addProperty("isCollected", p.collectors.contains(me));
        o.addProperty("isCollection", p.collectors.contains(me) ? 1 : 0);
        o.addProperty("collectionCount", p.collectors.size());
        JsonArray images = new JsonArray();
        p.images.forEach(image -> images.add(abs(image)));
        o.add("imageList", images);
        JsonArray topics = new JsonArray();
        for (long id : p.topicIds) {
            JsonObject t = topic(id);
            if (t == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("topicId", id);
            item.addProperty("topicName", str(t, "topicName"));
            topics.add(item);
        }
        o.add("topicList", topics);
        JsonArray at = new JsonArray();
        p.atUsers.forEach(at::add);
        o.add("atUserIdList", at);
        o.add("atUserList", at);
        if (p.forumId == QA) {
            o.addProperty("qaId", p.qaId);
            o.addProperty("qaForumId", p.qaId);
            String name = categoryName(p.qaId);
            o.addProperty("qaName", name);
            o.addProperty("qaForumName", name);
            for (Comment c : all) {
                if (c.adopted) o.add("acceptComment", commentView(c, viewer));
            }
        }
        return o;
    }

    private String categoryName(int id) {
        for (JsonElement e : data.has("qaCategories") ? data.getAsJsonArray("qaCategories") : new JsonArray()) {
            JsonObject cat = e.getAsJsonObject();
            if (cat.get("id").getAsInt() == id) return str(cat, "name");
            for (JsonElement child : cat.has("children") ? cat.getAsJsonArray("children") : new JsonArray()) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) return str(child.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    /** The category and, for a main category, its children. */
    private Set<Integer> categoryAndChildren(int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        for (JsonElement e : data.has("qaCategories") ? data.getAsJsonArray("qaCategories") : new JsonArray()) {
            JsonObject cat = e.getAsJsonObject();
            if (cat.get("id").getAsInt() != id) continue;
            for (JsonElement child : cat.has("children") ? cat.getAsJsonArray("children") : new JsonArray()) {
                ids.add(child.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    private JsonObject commentView(Comment c, User viewer) {
        JsonObject author = person(c.userId);
        long me = viewer == null ? 0 : viewer.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("invitationId", c.postId);
        o.addProperty("commentContent", c.content);
        o.addProperty("userId", c.userId);
        o.addProperty("userName", str(author, "name"));
        o.addProperty("profilePhoto", str(author, "avatar"));
        o.addProperty("memberLevelCode", author.get("level").getAsInt());
        o.addProperty("source", "app");
        o.addProperty("createTime", c.createTime);
        if (c.mainId > 0) o.addProperty("mainCommentId", c.mainId);
        if (c.parentId > 0) o.addProperty("parentCommentId", c.parentId);
        o.addProperty("pointLikeFlag", c.likers.contains(me));
        o.addProperty("pointLikeNum", c.likers.size());
        o.addProperty("adopted", c.adopted);
        long replies = comments.values().stream().filter(r -> r.parentId == c.id || (c.level == 1 && r.mainId == c.id)).count();
        o.addProperty("replyCount", replies);
        return o;
    }

    /** The reply a level-3 reply hangs under: the level-2 reply itself, or the level-2 reply of a level-3 one. */
    private Comment secondLevelAnchor(Comment c) {
        Comment at = c;
        while (at.level > 2) at = comment(at.parentId);
        return at;
    }

    // ------------------------------------------------------------------ operator content

    /** GET queryBannerInfoNoAuth ?type&bannerType&bannerStatus: the operator's banners of that position. */
    private Reply banners(Call c) {
        String position = c.query.getOrDefault("bannerType", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : list("banners")) {
            if (str(b, "bannerType").equals(position)) {
                b.addProperty("imgPath", c.url(str(b, "imgPath")));
                out.add(b);
            }
        }
        return Reply.ok(out);
    }

    /** The operator's current activity (the first), its cover as an address on this server; null when there is none. */
    private Reply activityInfo(Call c) {
        JsonObject a = list("activities").stream().findFirst().orElse(null);
        if (a != null) a.addProperty("coverImage", c.url(str(a, "coverImage")));
        return Reply.ok(a);
    }

    /** RequestMomentTopicPage {pageNum, pageSize, topicName}: topics whose name holds the text. */
    private Reply topicPage(Call c) {
        JsonObject body = c.json();
        String name = str(body, "topicName").trim();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject t : list("topics")) {
            if (!name.isEmpty() && !str(t, "topicName").contains(name)) continue;
            long id = t.get("id").getAsLong();
            t.addProperty("title", str(t, "topicName"));
            t.addProperty("topicIcon", c.url(str(t, "topicIcon")));
            t.addProperty("views", (t.has("views") ? t.get("views").getAsLong() : 0) + topicViews.getOrDefault(id, 0));
            t.addProperty("participation", visible(p -> p.topicIds.contains(id)).size());
            matches.add(t);
        }
        JsonObject out = new JsonObject();
        out.addProperty("searchResult", name);
        out.add("pageDate", page(matches, pageNum(body), pageSize(body)));
        return Reply.ok(out);
    }

    /** RequestQueryScoreByItem {integralItemId}: the points a task earns. */
    private Reply score(Call c) {
        String item = str(c.json(), "integralItemId");
        JsonObject scores = data.has("scoreItems") ? data.getAsJsonObject("scoreItems") : new JsonObject();
        if (!scores.has(item)) return Reply.error(400, "积分项不存在");
        JsonObject out = new JsonObject();
        out.addProperty("integralItemId", item);
        out.addProperty("score", scores.get(item).getAsInt());
        return Reply.ok(out);
    }

    /** The questionnaires the user has not closed yet. */
    private Reply nps(Call c) {
        Set<Integer> read = npsRead.computeIfAbsent(c.user.id, k -> new HashSet<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : list("nps")) {
            if (read.contains(q.get("id").getAsInt())) continue;
            q.addProperty("questionnaireH5BaseUrl", c.url(str(q, "questionnaireH5BaseUrl")));
            out.add(q);
        }
        return Reply.ok(out);
    }

    /** The questionnaires a user closed. */
    public Set<Integer> surveysClosedBy(long userId) {
        return npsRead.getOrDefault(userId, new HashSet<>());
    }

    /** RequestReadNpsPushMsg {triggerId}: the bubble was closed. */
    private Reply npsRead(Call c) {
        long id = num(c.json(), "triggerId");
        npsRead.computeIfAbsent(c.user.id, k -> new HashSet<>()).add((int) id);
        return Reply.ok(null);
    }

    /** A multipart upload of one image (part "file"); answers its address on this server. */
    private Reply upload(Call c) {
        String type = c.header("Content-Type");
        int at = type.indexOf("boundary=");
        if (at < 0) return Reply.error(400, "上传格式错误");
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        byte[] body = c.body;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int partStart = text.indexOf(boundary);
        int headerEnd = text.indexOf("\r\n\r\n", partStart);
        int partEnd = text.indexOf("\r\n" + boundary, headerEnd);
        if (partStart < 0 || headerEnd < 0 || partEnd < 0) return Reply.error(400, "上传格式错误");
        String headers = text.substring(partStart, headerEnd);
        byte[] bytes = new byte[partEnd - headerEnd - 4];
        System.arraycopy(body, headerEnd + 4, bytes, 0, bytes.length);
        if (bytes.length == 0) return Reply.error(400, "文件为空");
        String contentType = "image/jpeg";
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
        }
        String name = "upload_" + server.state.nextId() + (contentType.contains("png") ? ".png" : ".jpg");
        server.state.files.put(name, new State.StoredFile(contentType, bytes));
        return Reply.ok(c.url("/files/" + name));
    }

    // ------------------------------------------------------------------ lists

    /** RequestInvitationListNoAuth {pageNum, pageSize, userId}: news and moments (one user's when userId is given). */
    private Reply homeFeed(Call c) {
        JsonObject body = c.json();
        long userId = num(body, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (Post p : visible(p -> p.forumId != QA && (userId == 0 || p.authorId == userId))) out.add(view(p, c.user));
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** RequestMomentInvitationList {pageNum, pageSize, queryType}: 0 recommended (most liked first), 1 newest, 2 followed authors. */
    private Reply moments(Call c) {
        JsonObject body = c.json();
        long type = num(body, "queryType");
        List<Post> list;
        if (type == 2) {
            if (c.user == null) return Reply.error(509, "Token已过期");
            Set<Long> mine = followed(c.user.id);
            list = visible(p -> p.forumId == MOMENT && mine.contains(p.authorId));
        } else {
            list = visible(p -> p.forumId == MOMENT);
            if (type == 0) list.sort(Comparator.comparingInt((Post p) -> p.likers.size()).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (Post p : list) out.add(view(p, c.user));
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** RequestTopicInvitationList {topicId, type (1 hot, 2 newest), pageNum, pageSize}. */
    private Reply topicPosts(Call c) {
        JsonObject body = c.json();
        long id = num(body, "topicId");
        JsonObject t = topic(id);
        if (t == null) return Reply.error(400, "话题不存在");
        if (pageNum(body) == 1) topicViews.merge(id, 1, Integer::sum);
        List<Post> list = visible(p -> p.topicIds.contains(id));
        if (num(body, "type") == 1) list.sort(Comparator.comparingInt((Post p) -> p.likers.size() + commentsOf(p.id).size()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Post p : list) out.add(view(p, c.user));
        JsonObject result = new JsonObject();
        result.addProperty("topicName", str(t, "topicName"));
        result.addProperty("topicIcon", c.url(str(t, "topicIcon")));
        result.addProperty("topicDesc", str(t, "topicDesc"));
        result.addProperty("views", (t.has("views") ? t.get("views").getAsLong() : 0) + topicViews.getOrDefault(id, 0));
        result.addProperty("participation", list.size());
        result.add("pageData", page(out, pageNum(body), pageSize(body)));
        return Reply.ok(result);
    }

    /** RequestQaList {pageNum, pageSize, queryType (1: the user's own), qaId (category)}. */
    private Reply questions(Call c) {
        JsonObject body = c.json();
        long type = num(body, "queryType");
        if (type == 1 && c.user == null) return Reply.error(509, "Token已过期");
        long me = c.user == null ? 0 : c.user.id;
        Set<Integer> categories = body.has("qaId") && !str(body, "qaId").isEmpty() ? categoryAndChildren((int) num(body, "qaId")) : null;
        List<JsonObject> out = new ArrayList<>();
        for (Post p : visible(p -> p.forumId == QA && (type != 1 || p.authorId == me)
                && (categories == null || categories.contains(p.qaId)))) {
            out.add(view(p, c.user));
        }
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** RequestGlobalSearch {title, page, size, type}: type 0 the overview by section, else one section's page. */
    private Reply search(Call c) {
        JsonObject body = c.json();
        String word = str(body, "title").trim();
        if (word.isEmpty()) return Reply.error(400, "请输入搜索内容");
        int type = (int) num(body, "type");
        int number = pageNum(body), size = pageSize(body);
        if (type == 0) {
            JsonArray sections = new JsonArray();
            String[][] kinds = {{"1", "info", "资讯"}, {"2", "moment", "此刻"}, {"4", "qa", "问答"}, {"3", "activity", "活动"}};
            for (String[] kind : kinds) {
                List<JsonObject> hits = searchHits(c, Integer.parseInt(kind[0]), word);
                JsonObject section = new JsonObject();
                section.addProperty("type", kind[1]);
                section.addProperty("typeName", kind[2]);
                JsonArray items = new JsonArray();
                hits.stream().limit(size).forEach(items::add);
                section.add("items", items);
                section.addProperty("hasMore", hits.size() > size);
                sections.add(section);
            }
            return Reply.ok(sections);
        }
        return Reply.ok(page(searchHits(c, type, word), number, size));
    }

    private List<JsonObject> searchHits(Call c, int type, String word) {
        List<JsonObject> hits = new ArrayList<>();
        if (type == 3) {
            for (JsonObject a : list("activities")) {
                if (!str(a, "name").contains(word) && !str(a, "tag").contains(word)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", a.get("activityId").getAsLong());
                o.addProperty("title", str(a, "name"));
                o.addProperty("coverImage", c.url(str(a, "coverImage")));
                o.addProperty("tag", str(a, "tag"));
                o.addProperty("place", str(a, "place"));
                o.addProperty("createTime", str(a, "startTime"));
                o.addProperty("status", a.has("status") ? a.get("status").getAsInt() : 0);
                hits.add(o);
            }
            return hits;
        }
        int forum = type == 1 ? NEWS : type == 2 ? MOMENT : QA;
        for (Post p : visible(p -> p.forumId == forum && (p.title.contains(word) || p.content.contains(word)))) {
            JsonObject author = person(p.authorId);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("forumId", p.forumId);
            o.addProperty("title", p.title.isEmpty() ? p.content : p.title);
            o.addProperty("content", p.content);
            o.addProperty("coverImage", p.images.isEmpty() ? "" : p.images.get(0));
            o.addProperty("userName", str(author, "name"));
            o.addProperty("profilePhoto", str(author, "avatar"));
            o.addProperty("createTime", p.createTime);
            o.addProperty("qaName", p.forumId == QA ? categoryName(p.qaId) : "");
            long top = commentsOf(p.id).stream().filter(x -> x.level == 1).count();
            o.addProperty("commentNum", commentsOf(p.id).size());
            o.addProperty("answerNum", top);
            hits.add(o);
        }
        return hits;
    }

    /** RequestMyPublication {pageNum, pageSize}: the user's own posts. */
    private Reply mine(Call c, Predicate<Post> kind) {
        JsonObject body = c.json();
        List<JsonObject> out = new ArrayList<>();
        for (Post p : visible(p -> p.authorId == c.user.id && kind.test(p))) out.add(view(p, c.user));
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** RequestMyCollection {pageNum, pageSize}: what the user collected. */
    private Reply collected(Call c, Predicate<Post> kind) {
        JsonObject body = c.json();
        List<JsonObject> out = new ArrayList<>();
        for (Post p : visible(p -> p.collectors.contains(c.user.id) && kind.test(p))) out.add(view(p, c.user));
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    // ------------------------------------------------------------------ details and comments

    /** RequestGetInvitationInfo {invitationId}: one news article or moment; each read counts a view. */
    private Reply postDetail(Call c) {
        Post p = posts.get(num(c.json(), "invitationId"));
        if (p == null || p.deleted || p.forumId == QA) return Reply.error(400, "帖子不存在或已被删除");
        p.views++;
        return Reply.ok(view(p, c.user));
    }

    /** RequestGetQaInfo {invitationId}: one question; each read counts a view. */
    private Reply questionDetail(Call c) {
        Post p = posts.get(num(c.json(), "invitationId"));
        if (p == null || p.deleted || p.forumId != QA) return Reply.error(400, "问题不存在或已被删除");
        p.views++;
        return Reply.ok(view(p, c.user));
    }

    /** RequestGetInvitationComment {invitationId, page, size}: top-level comments, newest first, with their replies. */
    private Reply postComments(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        List<Comment> all = commentsOf(p.id);
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Comment top = all.get(i);
            if (top.level != 1) continue;
            JsonObject o = commentView(top, c.user);
            JsonArray second = new JsonArray();
            int third = 0;
            for (Comment r : all) {
                if (r.level != 2 || r.mainId != top.id) continue;
                JsonObject ro = commentView(r, c.user);
                JsonArray thirds = new JsonArray();
                for (Comment t : all) {
                    if (t.level == 3 && secondLevelAnchor(t).id == r.id) thirds.add(commentView(t, c.user));
                }
                third += thirds.size();
                ro.add("thirdLevelList", thirds);
                ro.addProperty("thirdLevelCount", thirds.size());
                second.add(ro);
            }
            o.add("secondLevelList", second);
            o.addProperty("thirdLevelCount", third);
            out.add(o);
        }
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** RequestGetQaCommentList {invitationId, pageNum, pageSize}: answers (the adopted one first), each with its replies. */
    private Reply answers(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        List<Comment> all = commentsOf(p.id);
        List<Comment> tops = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).level == 1) tops.add(all.get(i));
        }
        tops.sort(Comparator.comparing((Comment x) -> !x.adopted));
        List<JsonObject> out = new ArrayList<>();
        for (Comment top : tops) out.add(answerTree(top, all, c.user));
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    private JsonObject answerTree(Comment node, List<Comment> all, User viewer) {
        JsonObject o = commentView(node, viewer);
        JsonArray children = new JsonArray();
        for (Comment r : all) {
            if (r.parentId == node.id && r.level == node.level + 1) children.add(answerTree(r, all, viewer));
        }
        o.add("children", children);
        return o;
    }

    // ------------------------------------------------------------------ publishing

    /** RequestPostInvitation {content, title, imageList, topicList [{topicId, topicName}], atUserIdList [{userId, userName, type}], vehicleBrandName}. */
    private Reply newMoment(Call c) {
        JsonObject body = c.json();
        String content = str(body, "content").trim();
        if (content.isEmpty()) return Reply.error(400, "内容不能为空");
        Post p = new Post();
        p.id = nextId++;
        p.forumId = MOMENT;
        p.authorId = c.user.id;
        p.title = str(body, "title").trim();
        p.content = content;
        p.brand = str(body, "vehicleBrandName");
        p.createTime = now();
        for (JsonElement e : body.has("imageList") ? body.getAsJsonArray("imageList") : new JsonArray()) {
            if (!e.getAsString().isBlank()) p.images.add(e.getAsString());
        }
        for (JsonElement e : body.has("topicList") ? body.getAsJsonArray("topicList") : new JsonArray()) {
            long id = num(e.getAsJsonObject(), "topicId");
            if (topic(id) == null) return Reply.error(400, "话题不存在");
            if (!p.topicIds.contains(id)) p.topicIds.add(id);
        }
        for (JsonElement e : body.has("atUserIdList") ? body.getAsJsonArray("atUserIdList") : new JsonArray()) {
            long id = num(e.getAsJsonObject(), "userId");
            if (!isPerson(id)) return Reply.error(400, "@的用户不存在");
            JsonObject at = new JsonObject();
            at.addProperty("userId", id);
            at.addProperty("userName", str(person(id), "name"));
            at.addProperty("memberLevelCode", 0);
            at.addProperty("type", str(e.getAsJsonObject(), "type").isEmpty() ? "app" : str(e.getAsJsonObject(), "type"));
            p.atUsers.add(at);
        }
        posts.put(p.id, p);
        return Reply.ok(String.valueOf(p.id));
    }

    /** RequestNewQa {content, imageUrlList, qaId}: a question in a category. */
    private Reply newQuestion(Call c) {
        JsonObject body = c.json();
        String content = str(body, "content").trim();
        if (content.isEmpty()) return Reply.error(400, "问题描述不能为空");
        int qaId = (int) num(body, "qaId");
        if (categoryName(qaId).isEmpty()) return Reply.error(400, "请选择分类");
        Post p = new Post();
        p.id = nextId++;
        p.forumId = QA;
        p.authorId = c.user.id;
        p.content = content;
        p.qaId = qaId;
        p.createTime = now();
        for (JsonElement e : body.has("imageUrlList") ? body.getAsJsonArray("imageUrlList") : new JsonArray()) {
            if (!e.getAsString().isBlank()) p.images.add(e.getAsString());
        }
        posts.put(p.id, p);
        return Reply.ok(p.id);
    }

    /**
     * Comments on a news article or moment. Level 1: RequestNewInvitationComment {commentContent, invitationId};
     * level 2: RequestTwoLevelComment {commentContent, mainCommentId (the comment), invitationId};
     * level 3: RequestThirdLevelComment {invitationId, commentContent, mainCommentId, parentCommentId (the reply answered)}.
     */
    private Reply comment(Call c, int level) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        String content = str(body, "commentContent").trim();
        if (content.isEmpty()) return Reply.error(400, "评论内容不能为空");
        Comment k = new Comment();
        k.postId = p.id;
        k.userId = c.user.id;
        k.content = content;
        k.createTime = now();
        if (level == 1) {
            k.level = 1;
        } else {
            Comment target = comment(level == 2 ? num(body, "mainCommentId") : num(body, "parentCommentId"));
            if (target.postId != p.id) return Reply.error(400, "评论不存在");
            if (target.level == 1) {
                k.level = 2;
                k.mainId = target.id;
                k.parentId = target.id;
            } else {
                k.level = 3;
                k.mainId = target.mainId;
                k.parentId = target.id;
            }
        }
        k.id = nextId++;
        comments.put(k.id, k);
        return Reply.ok(null);
    }

    /** RequestNewQaComment {invitationId, commentContent, parentCommentId}: an answer, or a reply to an answer or reply. */
    private Reply answer(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        if (p.forumId != QA) return Reply.error(400, "问题不存在");
        String content = str(body, "commentContent").trim();
        if (content.isEmpty()) return Reply.error(400, "回答内容不能为空");
        Comment k = new Comment();
        k.postId = p.id;
        k.userId = c.user.id;
        k.content = content;
        k.createTime = now();
        long parent = num(body, "parentCommentId");
        if (parent > 0) {
            Comment target = comment(parent);
            if (target.postId != p.id) return Reply.error(400, "评论不存在");
            k.level = target.level + 1;
            k.parentId = target.id;
            k.mainId = target.level == 1 ? target.id : target.mainId;
        } else {
            k.level = 1;
        }
        k.id = nextId++;
        comments.put(k.id, k);
        return Reply.ok(null);
    }

    /** RequestAdoptQaComment {invitationId, commentId}: the asker adopts one answer. */
    private Reply adopt(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        if (p.forumId != QA) return Reply.error(400, "问题不存在");
        if (p.authorId != c.user.id) return Reply.error(403, "只有提问者可以采纳回答");
        Comment k = comment(num(body, "commentId"));
        if (k.postId != p.id || k.level != 1) return Reply.error(400, "只能采纳问题的回答");
        for (Comment other : commentsOf(p.id)) {
            if (other.adopted) return Reply.error(400, "该问题已采纳回答");
        }
        k.adopted = true;
        return Reply.ok(null);
    }

    /** RequestDeleteInvitation {invitationId}: only the author removes a post or question. */
    private Reply delete(Call c) {
        Post p = post(num(c.json(), "invitationId"));
        if (p.authorId != c.user.id) return Reply.error(403, "只能删除自己的发布");
        p.deleted = true;
        return Reply.ok("删除成功");
    }

    /** The report JSON: {reportingType (1 user, 2 post), description, informantUser, invitationId, invitationName, imageUrlOne..Six}. */
    private Reply report(Call c) {
        JsonObject body = c.json();
        long type = num(body, "reportingType");
        if (str(body, "description").trim().isEmpty()) return Reply.error(400, "请填写举报原因");
        if (type == 2) {
            post(num(body, "invitationId"));
        } else if (type == 1) {
            if (!isPerson(num(body, "informantUser"))) return Reply.error(400, "用户不存在");
        } else {
            return Reply.error(400, "举报类型错误");
        }
        JsonObject stored = body.deepCopy();
        stored.addProperty("reporter", c.user.id);
        stored.addProperty("createTime", now());
        reports.add(stored);
        return Reply.ok(null);
    }

    // ------------------------------------------------------------------ likes, collections, follows, profiles

    /** RequestClickLike {pointLikeFlag (1 like, 0 undo), invitationId}. */
    private Reply like(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        if (num(body, "pointLikeFlag") == 1) p.likers.add(c.user.id);
        else p.likers.remove(c.user.id);
        return Reply.ok(num(body, "pointLikeFlag") == 1 ? "点赞成功" : "已取消点赞");
    }

    /** RequestToggleCommentLike {commentId, isLike}. */
    private Reply likeComment(Call c) {
        JsonObject body = c.json();
        Comment k = comment(num(body, "commentId"));
        boolean like = body.has("isLike") && body.get("isLike").getAsBoolean();
        if (like) k.likers.add(c.user.id);
        else k.likers.remove(c.user.id);
        return Reply.ok(like ? "点赞成功" : "已取消点赞");
    }

    /** RequestClickCollect {collectFlag (1 collect, 0 undo), invitationId}. */
    private Reply collect(Call c) {
        JsonObject body = c.json();
        Post p = post(num(body, "invitationId"));
        if (num(body, "collectFlag") == 1) p.collectors.add(c.user.id);
        else p.collectors.remove(c.user.id);
        return Reply.ok(null);
    }

    /** RequestClickFocus {focusFlag (1 follow, 0 unfollow), userId}. */
    private Reply follow(Call c) {
        JsonObject body = c.json();
        long target = num(body, "userId");
        if (target == c.user.id) return Reply.error(400, "不能关注自己");
        if (!isPerson(target)) return Reply.error(400, "用户不存在");
        if (num(body, "focusFlag") == 1) followed(c.user.id).add(target);
        else followed(c.user.id).remove(target);
        return Reply.ok(num(body, "focusFlag") == 1 ? "关注成功" : "已取消关注");
    }

    /** RequestFollow {page, size, contactName}: people as FollowItem, flag 1 when the user also follows them. */
    private Reply people(Call c, java.util.Collection<Long> ids) {
        JsonObject body = c.json();
        String filter = str(body, "contactName").trim();
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject person = person(id);
            if (!filter.isEmpty() && !str(person, "name").contains(filter)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("userName", str(person, "name"));
            o.addProperty("userPicUrl", str(person, "avatar"));
            o.addProperty("memberLevelCode", 0);
            o.addProperty("signature", str(person, "signature"));
            o.addProperty("type", "app");
            o.addProperty("flag", followed(c.user.id).contains(id) ? 1 : 0);
            out.add(o);
        }
        return Reply.ok(page(out, pageNum(body), pageSize(body)));
    }

    /** GET ?page&size&userId&shelfFlag: another user's freight-board posts on the shelf, for their homepage. */
    private Reply freightOf(Call c) {
        String owner = c.query.getOrDefault("userId", "");
        int number = Integer.parseInt(c.query.getOrDefault("page", "1")), size = Integer.parseInt(c.query.getOrDefault("size", "10"));
        List<JsonObject> out = new ArrayList<>();
        ServiceRoutes service = ServiceRoutes.of(server);
        if (service != null) {
            for (JsonObject p : service.posts.values()) {
                if (str(p, "createUser").equals(owner) && "0".equals(str(p, "currentFlag")) && "0".equals(str(p, "delFlag"))) out.add(0, p);
            }
        }
        return Reply.ok(page(out, Math.max(number, 1), size <= 0 ? 10 : size));
    }

    /** RequestPersonalBBSInfo {userId, source}: a user's homepage header, with whether the viewer follows them. */
    private Reply profile(Call c) {
        long id = num(c.json(), "userId");
        JsonObject person = person(id);
        List<Post> own = visible(p -> p.authorId == id);
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        o.addProperty("userName", str(person, "name"));
        o.addProperty("profilePhoto", str(person, "avatar"));
        o.addProperty("signature", str(person, "signature"));
        o.addProperty("memberLevelCode", 0);
        counts(o, id, own);
        o.addProperty("collectionNum", own.stream().mapToInt(p -> p.collectors.size()).sum());
        o.addProperty("focusFlag", c.user != null && followed(c.user.id).contains(id) ? 1 : 0);
        o.addProperty("crossFlag", c.user != null && followed(c.user.id).contains(id) && followed(id).contains(c.user.id) ? 1 : 0);
        return Reply.ok(o);
    }

    /** PersonalBBSInfo {}: the me tab's counters of the caller; collectionNum counts the posts they collected. */
    private Reply myCounts(Call c) {
        long me = c.user.id;
        JsonObject o = new JsonObject();
        o.addProperty("userId", me);
        counts(o, me, visible(p -> p.authorId == me));
        o.addProperty("collectionNum", visible(p -> p.collectors.contains(me)).size());
        return Reply.ok(o);
    }

    /** A user's posts, the likes on them, whom they follow and their fans, as PersonalBBSInfo counts them. */
    private void counts(JsonObject o, long id, List<Post> own) {
        o.addProperty("invitationNum", own.size());
        o.addProperty("likeNum", own.stream().mapToInt(p -> p.likers.size()).sum());
        o.addProperty("focusNum", followed(id).size());
        o.addProperty("fanNum", fans(id).size());
    }
}
