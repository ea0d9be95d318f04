/*
 * Part of the stand-in server (see StubServer): posts with their tags and pictures, replies,
 * likes, reports and deletions, and the messages a reply or a like gives the owner.
 */
package com.ralbero.seer.host;

import static com.ralbero.seer.host.StubServer.fail;
import static com.ralbero.seer.host.StubServer.ok;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Community {

    private static class Post {
        long commentId;
        Accounts.Account author;
        String title, content, commentUrl, tagGameOid, tagCommentOid, createTime;
        boolean deleted;
        final Set<Long> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>();
    }

    private static class Reply {
        String childCommentId, content, childCommentUrl, updateTime;
        Accounts.Account author;
        final Set<Long> likes = new HashSet<>();
    }

    private final StubServer server;
    private final List<Post> posts = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> messages = new HashMap<>();
    private long nextId = 1;

    Community(StubServer server) {
        this.server = server;
        server.open("/comment/record", call -> {
            Accounts.Account viewer = call.param("userId") == null ? null : server.accounts.byId(Long.parseLong(call.param("userId")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : posts) {
                if (!post.deleted && matches(call.param("tag_game_oid"), post.tagGameOid) && matches(call.param("tag_comment_oid"), post.tagCommentOid)) {
                    list.add(toJson(post, viewer));
                }
            }
            return page(list, call.param("page_index", "1"), call.param("page_size", "10"));
        });
        server.signedIn("/comment/meinvitation", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : posts) if (!post.deleted && post.author == call.user) list.add(toJson(post, call.user));
            return page(list, call.param("page_index", "1"), call.param("page_size", "10"));
        });
        server.signedIn("/comment/list", call -> {
            Post post = post(call.param("commentId", "0"));
            if (post == null) return fail(-7001, "帖子不存在或已删除");
            Map<String, Object> entity = toJson(post, call.user);
            List<Map<String, Object>> replyList = new ArrayList<>();
            for (Reply reply : post.replies) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("commentId", post.commentId);
                json.put("childCommentId", reply.childCommentId);
                json.put("userId", reply.author.userId);
                json.put("username", reply.author.nickname);
                json.put("childCommentUrl", reply.childCommentUrl);
                json.put("content", reply.content);
                json.put("thrmbUp", reply.likes.size());
                json.put("thumbUpFlag", reply.likes.contains(call.user.userId) ? 1 : 0);
                json.put("replyCountFlag", 0);
                json.put("updateTime", reply.updateTime);
                json.put("userUrl", reply.author.userAvatarUrl);
                replyList.add(json);
            }
            entity.put("replyList", replyList);
            return ok("djCommentEntity", entity);
        });
        server.signedIn("/comment/publish", call -> {
            Post post = new Post();
            post.commentId = nextId++;
            post.author = call.user;
            post.title = call.param("title", "");
            post.content = call.param("content", "");
            post.commentUrl = call.param("commentUrl", "");
            post.tagGameOid = call.param("tagGameOid", "");
            post.tagCommentOid = call.param("tagCommentOid", "");
            post.createTime = Wallet.now();
            if (post.title.isEmpty() || post.content.isEmpty()) return fail(-1, "请输入标题和内容");
            if (tag(post.tagGameOid) == null || tag(post.tagCommentOid) == null) return fail(-1, "请选择标签");
            posts.add(0, post);
            return ok();
        });
        server.signedIn("/comment/reply", call -> {
            Post post = post(call.param("commentId", "0"));
            if (post == null) return fail(-7001, "帖子不存在或已删除");
            Reply reply = new Reply();
            reply.childCommentId = String.valueOf(nextId++);
            reply.author = call.user;
            reply.content = call.param("content", "");
            reply.childCommentUrl = call.param("childCommentUrl", "");
            reply.updateTime = Wallet.now();
            if (reply.content.isEmpty() && reply.childCommentUrl.isEmpty()) return fail(-1, "请输入回复内容");
            post.replies.add(reply);
            notify(post.author, call.user, post, call.user.nickname + " 回复了你的帖子《" + post.title + "》：" + reply.content);
            return ok();
        });
        server.signedIn("/comment/thumb_up", call -> like(call, true));
        server.signedIn("/comment/cancel_thumb_up", call -> like(call, false));
        server.signedIn("/comment/remove", call -> {
            Post post = post(call.param("commentId", "0"));
            if (post == null) return fail(-7001, "帖子不存在或已删除");
            if ("4".equals(call.param("status"))) return ok("msg", "举报成功");
            if (post.author != call.user) return fail(-7002, "只能删除自己的帖子");
            post.deleted = true;
            return ok();
        });
        server.signedIn("/reply/remove", call -> {
            Post post = post(call.param("commentId", "0"));
            Reply reply = post == null ? null : reply(post, call.param("childCommentId"));
            if (reply == null) return fail(-7003, "回复不存在或已删除");
            if ("4".equals(call.param("status"))) return ok("msg", "举报成功");
            if (reply.author != call.user && post.author != call.user) return fail(-7002, "只能删除自己的回复");
            post.replies.remove(reply);
            return ok();
        });
        server.signedIn("/djMessage/list", call -> {
            List<Map<String, Object>> list = messages(call.user);
            int pageSize = Integer.parseInt(call.param("pageSize", "20"));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", Mall.page(list, Integer.parseInt(call.param("pageIndex", "1")), pageSize));
            page.put("totalPage", Mall.pages(list.size(), pageSize));
            return ok("page", page);
        });
        server.signedIn("/djMessage/updateMsg", call -> {
            Set<String> ids = Set.of(call.param("ids", "").split(","));
            for (Map<String, Object> message : messages(call.user)) {
                if ("0".equals(call.param("updateType")) || ids.contains(String.valueOf(message.get("id")))) message.put("status", 1);
            }
            return ok();
        });
    }

    /** Whether any of the user's messages is unread. */
    boolean hasUnread(Accounts.Account account) {
        for (Map<String, Object> message : messages(account)) if (Integer.valueOf(0).equals(message.get("status"))) return true;
        return false;
    }

    private static boolean matches(String wanted, String tag) {
        return wanted == null || wanted.isEmpty() || "all".equals(wanted) || wanted.equals(tag);
    }

    private JsonElement tag(String tagOid) {
        for (JsonElement tag : server.seed.getAsJsonArray("tags")) {
            if (tag.getAsJsonObject().get("tagOid").getAsString().equals(tagOid)) return tag;
        }
        return null;
    }

    private Post post(String commentId) {
        for (Post post : posts) if (!post.deleted && String.valueOf(post.commentId).equals(commentId)) return post;
        return null;
    }

    private static Reply reply(Post post, String childCommentId) {
        for (Reply reply : post.replies) if (reply.childCommentId.equals(childCommentId)) return reply;
        return null;
    }

    private Map<String, Object> toJson(Post post, Accounts.Account viewer) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("commentId", post.commentId);
        json.put("userId", post.author.userId);
        json.put("username", post.author.nickname);
        json.put("createTime", post.createTime);
        json.put("title", post.title);
        json.put("content", post.content);
        json.put("status", 0);
        json.put("commentUrl", post.commentUrl);
        json.put("thumbUp", post.likes.size());
        json.put("thumbUpFlag", viewer != null && post.likes.contains(viewer.userId) ? 1 : 0);
        json.put("replyCount", post.replies.size());
        json.put("isTop", 0);
        json.put("userUrl", post.author.userAvatarUrl);
        json.put("iconFrame", post.author.iconFrame);
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("tagType", 2);
        tag.put("tagUrl", "");
        tag.put("tagContent", tag(post.tagCommentOid).getAsJsonObject().get("tagContent").getAsString());
        json.put("tagList", List.of(tag));
        return json;
    }

    private static Object page(List<Map<String, Object>> list, String pageIndex, String pageSize) {
        Map<String, Object> answer = ok("list", Mall.page(list, Integer.parseInt(pageIndex), Integer.parseInt(pageSize)));
        answer.put("pages", Mall.pages(list.size(), Integer.parseInt(pageSize)));
        return answer;
    }

    private Object like(StubServer.Call call, boolean like) {
        Post post = post(call.param("commentId", "0"));
        if (post == null) return fail(-7001, "帖子不存在或已删除");
        String childCommentId = call.param("childCommentId");
        Reply reply = childCommentId == null || childCommentId.isEmpty() ? null : reply(post, childCommentId);
        if (childCommentId != null && !childCommentId.isEmpty() && reply == null) return fail(-7003, "回复不存在或已删除");
        Set<Long> likes = reply == null ? post.likes : reply.likes;
        if (like ? !likes.add(call.user.userId) : !likes.remove(call.user.userId)) return fail(-7004, like ? "已经点过赞了" : "还没有点赞");
        if (like) {
            notify(reply == null ? post.author : reply.author, call.user, post,
                    call.user.nickname + " 赞了你的" + (reply == null ? "帖子《" + post.title + "》" : "回复：" + reply.content));
        }
        return ok();
    }

    private List<Map<String, Object>> messages(Accounts.Account account) {
        return messages.computeIfAbsent(account.userId, id -> new ArrayList<>());
    }

    private void notify(Accounts.Account owner, Accounts.Account actor, Post post, String content) {
        if (owner == actor) return;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", nextId++);
        message.put("content", content);
        message.put("createTime", Wallet.now());
        message.put("status", 0);
        message.put("commentId", post.commentId);
        message.put("userId", post.author.userId);
        messages(owner).add(0, message);
    }
}
