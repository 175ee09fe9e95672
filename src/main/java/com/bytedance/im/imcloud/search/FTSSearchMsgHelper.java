/*
 * Keeps an SQLite FTS4 virtual table of searchable message text, with each index row sharing its
 * rowid with the matching row of the msg table, and runs keyword searches against it. onCreate and
 * onUpdate create the table and two triggers on msg, which remove an index row when its message
 * row is deleted or updated to deleted=1 or net status 1. The insertOrUpdate overloads write index
 * rows through buildValue. The two query methods join the split keywords with AND into a MATCH
 * expression, then load full messages, group core info and members through other DAOs. Most entry
 * points return at once when the client options have isOpenFts set to false.
 */
package com.bytedance.im.imcloud.search;

import static com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn.COLUMN_CONVERSATION_ID;
import static com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn.COLUMN_CREATE_TIME;
import static com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn.COLUMN_DELETED;
import static com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn.COLUMN_MSG_ID;
import static com.bytedance.im.imcloud.internal.db.IMMsgDao.DBMsgColumn.COLUMN_NET_STATUS;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.client.IMEnum;
import com.bytedance.im.imcloud.internal.db.IMConversationCoreDao;
import com.bytedance.im.imcloud.internal.db.IMConversationMemberDao;
import com.bytedance.im.imcloud.internal.db.IMMsgDao;
import com.bytedance.im.imcloud.internal.db.base.IMDBProxy;
import com.bytedance.im.imcloud.internal.db.wrapper.ICursor;
import com.bytedance.im.imcloud.internal.db.wrapper.ISQLiteDatabase;
import com.bytedance.im.imcloud.internal.utils.IMLog;
import com.bytedance.im.imcloud.model.ConversationCoreInfo;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.Member;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.search.model.SearchResultByMsg;
import com.tencent.wcdb.base.WCDBException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class FTSSearchMsgHelper {
    public static final String TAG = "FTSSearchMsgHelper";

    /**
     * 表名和列名
     */
    static final String FTS_MSG_INDEX_TABLE = "fts_msg_index_table";
    /**
     * Holds the text from SearchUtils.getSearchContent; the table creation marks the other three
     * columns notindexed, so this is the only column that MATCH tokenizes and searches.
     */
    static final String COLUMN_FTS_SEARCH_CONTENT = "fts_search_content";

    private FTSSearchMsgHelper() {}

    /**
     * Fills the given ContentValues and returns that same object, or returns null when
     * getDeleted() is nonzero or the search content is empty. Clearing it first lets
     * insertOrUpdate(List) reuse one instance across the whole loop. The explicit "rowid" entry
     * ties the index row to the msg row, so replace overwrites an earlier entry for that message
     * and the triggers can delete it by rowid.
     */
    private ContentValues buildValue(ContentValues mCacheValue, Message msg) {
        mCacheValue.clear();
        if (msg.getDeleted() == 0) {
            String content = SearchUtils.getSearchContent(msg);
            if (!TextUtils.isEmpty(content)) {
                mCacheValue.put("rowid", msg.getRowId());
                mCacheValue.put(COLUMN_FTS_SEARCH_CONTENT, content);
                mCacheValue.put(COLUMN_CREATE_TIME.key, msg.getCreatedAt());
                mCacheValue.put(COLUMN_CONVERSATION_ID.key, msg.getConversationId());
                mCacheValue.put(COLUMN_MSG_ID.key, msg.getUuid());
                return mCacheValue;
            }
        }
        return null;
    }

    /**
     * Lazy holder idiom: the JVM initializes FTSSearchHelperHolder once, on its first access, so
     * INSTANCE is created only when getInstance is first called.
     */
    public static final FTSSearchMsgHelper getInstance() {
        return FTSSearchHelperHolder.INSTANCE;
    }

    public static class FTSSearchHelperHolder {
        private static final FTSSearchMsgHelper INSTANCE = new FTSSearchMsgHelper();

        private FTSSearchHelperHolder() {}
    }

    /**
     * Returns an empty string when FTS is off; onCreate and onUpdate check the same flag before
     * calling it. Conversation id, create time and message uuid are stored for filtering, grouping
     * and sorting, but are not tokenized.
     */
    private String getMsgIndexTableCreateSql() {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return "";
        }
        return new StringBuilder()
                .append("CREATE VIRTUAL TABLE IF NOT EXISTS ")
                .append(FTS_MSG_INDEX_TABLE)
                .append(" USING fts4")
                .append("(tokenize=mmicu,")
                .append(COLUMN_CONVERSATION_ID.key)
                .append(",")
                .append(COLUMN_CREATE_TIME.key)
                .append(",")
                .append(COLUMN_FTS_SEARCH_CONTENT)
                .append(",")
                .append(COLUMN_MSG_ID.key)
                .append(",notindexed=")
                .append(COLUMN_CONVERSATION_ID.key)
                .append(",notindexed=").append(COLUMN_MSG_ID.key)
                .append(",notindexed=").append(COLUMN_CREATE_TIME.key)
                .append(");")
                .toString();
    }

    /**
     * The drops come first because the CREATE TRIGGER statements have no IF NOT EXISTS, so
     * rerunning the setup on upgrade would otherwise fail. msg_ad removes the index row when a msg
     * row is deleted. msg_au removes it when an updated row has deleted=1 or net status 1. Both
     * match the FTS rowid to the msg rowid.
     */
    private List<String> getTriggers() {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return new ArrayList<String>();
        }

        List<String> list = new ArrayList<>();
        list.add(new StringBuilder()
                .append("DROP TRIGGER IF EXISTS msg_ad;")
                .toString());
        list.add(new StringBuilder()
                .append("DROP TRIGGER IF EXISTS msg_au;")
                .toString());

        list.add(new StringBuilder()
                .append("CREATE TRIGGER msg_ad AFTER DELETE ON ")
                .append("msg")
                .append(" BEGIN\n")
                .append("  DELETE FROM ")
                .append(FTS_MSG_INDEX_TABLE)
                .append(" WHERE ")
                .append("rowid=old.")
                .append("rowid;\n")
                .append("END;")
                .toString());

        list.add(new StringBuilder()
                .append("CREATE TRIGGER msg_au AFTER UPDATE ON ")
                .append("msg")
                .append("\nFOR EACH ROW")
                .append(" WHEN " + "(new." + COLUMN_DELETED.key + "=1" + " OR " + "new." + COLUMN_NET_STATUS.key + "=1" + ")")
                .append("\nBEGIN\n")
                .append("  DELETE FROM " + FTS_MSG_INDEX_TABLE + " where rowid")
                .append("=new.")
                .append("rowid;\n")
                .append("END;")
                .toString());

        return list;
    }

    /**
     * Syncs one message's index entry with its current state. The triggers do not react to recall,
     * so deleted messages, recalled messages and messages with server status 1 are removed here
     * with a direct DELETE, but only when the message has a positive rowid. For example, a
     * recalled message with rowid 42 runs DELETE ... WHERE rowid=42.
     */
    public void insertOrUpdate(Message msg) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return;
        }
        if (!SearchUtils.ftsMsgSearchOpen()) { //开关关闭状态
            return;
        }
        if (msg.isDeleted() || msg.isRecalled() || msg.getSvrStatus() == 1) {
            //本地删除或撤回，需要删除索引表对应数据
            //triggers 没有处理 isRecalled 类型，这里单独处理了逻辑
            if (msg.getRowId() > 0) {
                IMDBProxy.execSQL("DELETE FROM fts_msg_index_table WHERE rowid=" + msg.getRowId());
            }
            return;
        }
        // When buildValue returns null because the content is empty, nothing is written and any
        // existing index row for this rowid stays in place.
        ContentValues value = buildValue(new ContentValues(), msg);
        if (value != null) {
            IMDBProxy.replace(FTS_MSG_INDEX_TABLE, null, value);
        }
    }

    /**
     * Uses the database handed in by the caller rather than IMDBProxy, running the table statement
     * first and then the trigger statements in list order, so each drop runs before its create.
     */
    public void onCreate(ISQLiteDatabase db) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return;
        }
        String sql = getMsgIndexTableCreateSql();
        db.execSQL(sql);
        List<String> triggers = getTriggers();
        for (String trigger : triggers) {
            db.execSQL(trigger);
        }
    }

    public void onUpdate(ISQLiteDatabase db, int oldVersion, int newVersion) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return;
        }
        // Databases at old version 38 or above skip this. Below that, the onCreate setup runs
        // again. It works on an existing schema because the table uses IF NOT EXISTS and each
        // trigger is dropped before it is recreated.
        if (oldVersion >= 38) {
            return;
        }
        String sql = getMsgIndexTableCreateSql();
        db.execSQL(sql);
        List<String> triggers = getTriggers();
        for (String trigger : triggers) {
            db.execSQL(trigger);
        }
    }

    /**
     * Returns one result per conversation that has matching messages, ordered by its newest match.
     * For example, if the key splits into ["foo","bar"], the query uses MATCH 'foo AND bar', and a
     * conversation with matches at times 10, 20 and 30 gets count 3 and lastMsgTs 30. A limit of
     * zero or less adds no LIMIT. A WCDBException is logged, and the rows read before it are kept.
     */
    public List<SearchResultByMsg> queryConversationByMsg(String key, int limit) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return new ArrayList<>();
        }
        long start = System.currentTimeMillis();
        // The bridge may split the key into several terms; without a bridge, the raw key is used
        // as a single term.
        ISearchBridge bridge = IMClient.inst().getBridge().getSearchBridge();
        String[] keys;
        if (bridge != null) {
            keys = bridge.splitKeyIfNeed(key);
        } else {
            keys = new String[] {key};
        }
        StringBuilder keyStr = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            keyStr.append(keys[i]);
            if (i != keys.length - 1) {
                keyStr.append(" AND ");
            }
        }
        key = keyStr.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT rowid");
        sb.append(",");
        sb.append(COLUMN_CONVERSATION_ID.key);
        sb.append(",");
        sb.append("count(" + COLUMN_CONVERSATION_ID.key + ")");
        sb.append(",");
        sb.append("MAX(" + COLUMN_CREATE_TIME.key + ") AS MaxTime");
        sb.append(" FROM ");
        sb.append(FTS_MSG_INDEX_TABLE);
        sb.append(" WHERE ");
        sb.append(COLUMN_FTS_SEARCH_CONTENT);
        sb.append(" MATCH '");
        // Single quotes are doubled so that the key stays inside the SQL string literal; other FTS
        // operators in the key reach MATCH unchanged.
        sb.append(key.replace("'", "''"));
        sb.append("'");
        sb.append(" GROUP BY ");
        sb.append(COLUMN_CONVERSATION_ID.key);
        sb.append(" ORDER BY MaxTime DESC");
        if (limit > 0) {
            sb.append(" LIMIT ");
            sb.append(limit);
        }
        String sql = sb.toString();
        SearchUtils.log(sql);
        List<SearchResultByMsg> result = new ArrayList<>();
        Map<String, SearchResultByMsg> map = new HashMap<>();
        List<Integer> rowids = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        ICursor c = null;
        try {
            c = IMDBProxy.rawQuery(sql, null);
            while (c.moveToNext()) {
                SearchResultByMsg item = new SearchResultByMsg();
                item.setConversationId(c.getString(1));
                // A positive uid parsed from the conversation id marks a single chat. Any other
                // value is treated as a group chat, and its id is collected for the group info
                // lookup.
                long uid = ConversationModel.getUidFromConversationId(item.getConversationId());
                if (uid > 0) {
                    item.setUid(String.valueOf(uid));
                    item.setConversationType(IMEnum.ConversationType.SINGLE_CHAT);
                } else {
                    item.setConversationType(IMEnum.ConversationType.GROUP_CHAT);
                    groupIds.add(item.getConversationId());
                }
                item.setCount(c.getInt(2));
                item.setLastMsgTs(c.getLong(3));
                // Only conversations with exactly one match have the rowid from column 0 kept, so
                // only those get their full message attached below.
                if (item.getCount() == 1) {
                    rowids.add(c.getInt(0));
                }
                result.add(item);
                map.put(item.getConversationId(), item);
            }
        } catch (WCDBException ex) {
            IMLog.e(TAG, "where=queryConversationByMsg_imsearchErr=", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Messages and group core info are loaded in batches, then attached through the map keyed
        // by conversation id.
        if (!rowids.isEmpty()) {
            List<Message> list = IMMsgDao.getMsgListByRowids(rowids);
            for (Message item : list) {
                map.get(item.getConversationId()).setMsg(item);
            }
        }
        if (!groupIds.isEmpty()) {
            List<ConversationCoreInfo> conversationCoreInfos = IMConversationCoreDao.getAll(groupIds);
            for (ConversationCoreInfo info : conversationCoreInfos) {
                map.get(info.getConversationId()).setGroupCoreInfo(info);
            }
        }
        // For single chats, secUid is the sender of the attached message. If no message is
        // attached or the message was sent by self, it comes from the member record for that uid
        // instead. With no member found, secUid is left unset.
        for (SearchResultByMsg item : result) {
            if (item.getConversationType() == IMEnum.ConversationType.SINGLE_CHAT) {
                String secUid = null;
                if (item.getMsg() == null || item.getMsg().isSelf()) {
                    //可能使用FTS 单聊会话 对应的消息被删除了
                    Member member = IMConversationMemberDao.queryMember(item.getConversationId(), item.getUid());
                    if (member == null) {
                        continue;
                    }
                    secUid = member.getSecUid();
                } else {
                    secUid = item.getMsg().getSecSender();
                }
                item.setSecUid(secUid);
            }
        }
        SearchUtils.reportCost("FTSSearchMsgHelper.queryConversationByMsg size=" + result.size(), start);
        return result;
    }

    /**
     * Returns the full messages in one conversation that match the key, newest first. The key is
     * split and quoted the same way as in queryConversationByMsg. conversationId goes through
     * String.valueOf, so a null id is compared as the text "null". Unlike the other queries, this
     * method does not check isOpenFts.
     */
    public List<Message> queryMsgByConversationId(String key, int limit, String conversationId) {
        long start = System.currentTimeMillis();
        ISearchBridge bridge = IMClient.inst().getBridge().getSearchBridge();
        String[] keys;
        if (bridge != null) {
            keys = bridge.splitKeyIfNeed(key);
        } else {
            keys = new String[] {key};
        }
        StringBuilder keyStr = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            keyStr.append(keys[i]);
            if (i != keys.length - 1) {
                keyStr.append(" AND ");
            }
        }
        key = keyStr.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT rowid");
        sb.append(" FROM ");
        sb.append(FTS_MSG_INDEX_TABLE);
        sb.append(" WHERE ");
        sb.append(COLUMN_FTS_SEARCH_CONTENT);
        sb.append(" MATCH '");
        sb.append(key.replace("'", "''"));
        sb.append("'");
        sb.append(" AND ");
        sb.append(COLUMN_CONVERSATION_ID.key);
        sb.append("='");
        // Quotes are doubled here too, so the id cannot end the string literal early.
        sb.append(String.valueOf(conversationId).replace("'", "''"));
        sb.append("'");
        sb.append(" ORDER BY " + COLUMN_CREATE_TIME.key + " DESC");
        if (limit > 0) {
            sb.append(" LIMIT ");
            sb.append(limit);
        }
        String sql = sb.toString();
        SearchUtils.log(sql);
        List<Integer> rowids = new ArrayList<>();
        ICursor c = null;
        try {
            c = IMDBProxy.rawQuery(sql, null);
            while (c.moveToNext()) {
                rowids.add(c.getInt(0));
            }
        } catch (WCDBException ex) {
            IMLog.e("imsearch", ex);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        List<Message> result = new ArrayList<>();
        if (!rowids.isEmpty()) {
            List<Message> list = IMMsgDao.getMsgListByRowids(rowids);
            result.addAll(list);
        }
        // Sorts the results again in memory by createdAt, newest first, so the order does not
        // depend on the order getMsgListByRowids returns. Equal times compare as 0, and
        // Collections.sort is stable, so such messages keep their relative order.
        Collections.sort(result, new Comparator<Message>() {
            @Override
            public int compare(Message o1, Message o2) {
                if (o1.getCreatedAt() > o2.getCreatedAt()) {
                    return -1;
                }
                return o1.getCreatedAt() < o2.getCreatedAt() ? 1 : 0;
            }
        });

        SearchUtils.reportCost("FTSSearchMsgHelper.queryConversationMsgByGroupId size=" + result.size(), start);
        return result;
    }

    /**
     * Batch version that does all replaces inside one named transaction and reuses a single
     * ContentValues through buildValue. A message is skipped when getDeleted() is nonzero or its
     * content is empty. No DELETE is issued here, so removing index rows is left to the triggers
     * or to the single-message overload.
     */
    public void insertOrUpdate(List<Message> msgList) {
        if (!IMClient.inst().getOptions().isOpenFts) {
            return;
        }
        if (!SearchUtils.ftsMsgSearchOpen()) { //开关关闭状态
            return;
        }
        long start = System.currentTimeMillis();
        IMDBProxy.startTransaction("FTSSearchMsgHelper.insertOrUpdate");
        ContentValues mCacheValue = new ContentValues();
        for (Message msg : msgList) {
            ContentValues value = buildValue(mCacheValue, msg);
            if (value != null) {
                IMDBProxy.replace(FTS_MSG_INDEX_TABLE, null, value);
            }
        }
        IMDBProxy.endTransaction("FTSSearchMsgHelper.insertOrUpdate");
        // The reported size is the input list length, which includes messages that buildValue
        // skipped.
        SearchUtils.reportCost("FTSSearchMsgHelper buildIndex size=" + msgList.size(), start);
    }
}
