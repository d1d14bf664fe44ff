/*
 * Robolectric tests of ImActivity: loading the history, sending a message and receiving the
 * streamed reply, refusing guests and spent quotas, generating and polling pictures, reply
 * suggestions, markdown links and retry. chat() logs in, starts a conversation with the given
 * character and waits for the intro card, the greeting and the system data. It stores the token
 * and conversation in fields that serverLastContent and later api calls read. The helpers wait on
 * the view models' LiveData states until they leave REQUEST_START, so both success and failure end
 * a wait.
 */
package com.ralritor.im;

import static com.ralritor.chat.AppTestSupport.idle;
import static com.ralritor.chat.AppTestSupport.tap;
import static com.ralritor.chat.AppTestSupport.visibleTexts;
import static com.ralritor.chat.AppTestSupport.waitUntil;
import static com.ralritor.im.ChatTestSupport.advance;
import static com.ralritor.im.ChatTestSupport.api;
import static com.ralritor.im.ChatTestSupport.login;
import static com.ralritor.im.ChatTestSupport.openChat;
import static com.ralritor.im.ChatTestSupport.startConversation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralritor.common.network.BaseResp;
import com.ralritor.common.ui.DoubleInfoActivity;
import com.ralritor.common.util.KVUtil;
import com.ralritor.im.bean.ChatLog;
import com.ralritor.im.bean.SendChatRequestReq;
import com.ralritor.im.ui.ChatStreamListener;
import com.ralritor.im.ui.ImActivity;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The chat screen as openImChatWithId opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    @org.junit.After
    public void stopApp() {
        ChatTestSupport.closeChats();
        com.ralritor.chat.AppTestSupport.stopApp();
    }

    /**
     * Set by chat(), or directly by a test that builds its own conversation; read by
     * serverLastContent.
     */
    private String token;
    private JsonObject conversation;

    private ImActivity chat(String characterId) {
        token = login();
        conversation = startConversation(token, characterId);
        ImActivity chat = openChat(conversation);
        // Two rows, the intro card and the greeting; system data must also be loaded before the
        // send button is used.
        waitUntil(() -> chat.chatAdapter.getItemCount() == 2 && chat.getSystemData() != null);
        return chat;
    }

    private static ChatLog last(ImActivity chat) {
        List<ChatLog> rows = chat.chatAdapter.getData();
        // Throws on an empty adapter, since the index would be -1.
        return rows.get(rows.size() - 1);
    }

    private static void send(ImActivity chat, String text) {
        chat.getMBind().etSend.setText(text);
        // Lets 200 ms pass between typing and tapping send.
        advance(200);
        tap(chat.getMBind().ivSend);
    }

    /** Sends and waits for the reply's msg_id event. */
    private static ChatLog reply(ImActivity chat, String text) {
        send(chat, text);
        // A reply counts as finished once the last row is from the agent and has a non-empty
        // message id.
        waitUntil(() -> "agent".equals(last(chat).getSendType()) && !last(chat).getMsgId().isEmpty());
        // Also waits for the loading dialog to close, so the next send does not start while it is
        // showing.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return last(chat);
    }

    private String serverLastContent() {
        // Reads the first 50 records; the last element's content is what the screen's last row
        // should match.
        JsonArray rows = api("/api/rush/chat/v1/getChatRecordList?pageNum=1&pageSize=50&conversationId="
                + conversation.get("conversationId").getAsString(), token, "{}").getAsJsonObject().getAsJsonArray("content");
        return rows.get(rows.size() - 1).getAsJsonObject().get("content").getAsString();
    }

    private static boolean done(BaseResp<?> resp) {
        // True for any finished state, success or failure; false while the request is still
        // starting or no value has been posted.
        return resp != null && resp.getResponseState() != BaseResp.ResponseState.REQUEST_START;
    }

    private static View rowView(ImActivity chat, int viewId) {
        // The last adapter row's view, so it must be laid out on screen.
        return chat.getMBind().rYChat.findViewHolderForAdapterPosition(chat.chatAdapter.getItemCount() - 1).itemView.findViewById(viewId);
    }

    private static AtomicInteger imagePolls(ImActivity chat) {
        AtomicInteger polls = new AtomicInteger();
        // Counts every poll request the view model starts; the observer is never removed and keeps
        // counting until the test ends.
        chat.getChatViewModel().getImgGenResultState().observeForever(r -> {
            if (r.getResponseState() == BaseResp.ResponseState.REQUEST_START) polls.incrementAndGet();
        });
        return polls;
    }

    /** Taps "generate image" on the last reply; its polling starts once the server has answered. */
    private static void generate(ImActivity chat) {
        waitUntil(() -> rowView(chat, R.id.clImgGenerate).getVisibility() == View.VISIBLE);
        tap(rowView(chat, R.id.clImgGenerate));
        // Polling begins only after the image request has returned, so later clock advances hit
        // real polls.
        waitUntil(() -> done(chat.getChatViewModel().getImgFromTextState().getValue()));
    }

    /** Lets the view model's 3 s poll delays pass until the last row's picture is done. */
    private static void pollUntilPicture(ImActivity chat) {
        // At most 5 rounds of 3000 ms, ending early once the last row has an image URL; each round
        // waits for that poll's result.
        for (int i = 0; i < 5 && last(chat).getImgUrl() == null; i++) {
            advance(3000);
            waitUntil(() -> done(chat.getChatViewModel().getImgGenResultState().getValue()));
        }
    }

    @Test
    public void historyOpensWithTheIntroCardThenTheGreeting() {
        ImActivity chat = chat("c03");
        List<ChatLog> rows = chat.chatAdapter.getData();
        assertEquals("introduce", rows.get(0).getSendType());
        assertEquals("ai_gretting", rows.get(1).getType());
        String greeting = "Snow's falling, so we're open. Sit anywhere, " + KVUtil.INSTANCE.getUserName() + ".";
        waitUntil(() -> String.join("\n", visibleTexts(chat.getMBind().rYChat)).contains(greeting));
        assertTrue(visibleTexts(chat.getMBind().rYChat).contains("Yuki"));

        JsonObject noId = new JsonObject();
        noId.add("characterInfo", conversation.get("characterInfo"));
        ImActivity fresh = openChat(noId);
        // Without a conversation id no history is fetched, so only the intro card shows.
        assertEquals(1, fresh.chatAdapter.getItemCount());
        assertEquals("introduce", fresh.chatAdapter.getData().get(0).getSendType());
    }

    @Test
    public void sentMessageGetsTheStreamedReplyOfTheServer() {
        ImActivity chat = chat("c03");
        ChatLog reply = reply(chat, "Hello there");
        List<ChatLog> rows = chat.chatAdapter.getData();
        // The sent text is second to last, just above the reply, and the input is cleared after
        // sending.
        assertEquals("Hello there", rows.get(rows.size() - 2).getContent());
        assertEquals("text", reply.getType());
        assertEquals(serverLastContent(), reply.getContent());
        assertTrue(visibleTexts(chat.getMBind().rYChat).contains("Hello there"));
        assertEquals("", chat.getMBind().etSend.getText().toString());
    }

    @Test
    public void streamChunksReplaceTheRowText() {
        ImActivity chat = chat("c03");
        // Drives the listener by hand: onStart adds one row to the two initial ones, and each text
        // passed to onError replaces that row's content rather than appending, so the last chunk
        // wins and the count is 3.
        ChatStreamListener stream = new ChatStreamListener(new SendChatRequestReq("c", "hi", "text"), chat);
        stream.onStart();
        stream.onError("*Yuki");
        stream.onError("*Yuki smiles*");
        idle();
        assertEquals("*Yuki smiles*", last(chat).getContent());
        assertEquals(3, chat.chatAdapter.getItemCount());
    }

    @Test
    public void streamFailureKeepsTheSentRowAndDismissesLoading() {
        ImActivity chat = chat("c03");
        // Removing the conversation on the server makes the send fail.
        api("/api/rush/chat/v1/removeConversation", token, "{\"conversationId\":\"" + conversation.get("conversationId").getAsString() + "\"}");
        // The loading dialog is shown first so the test can check that the failure closes it.
        chat.showLoadingDialog(false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send(chat, "Are you there?");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The user's own row stays in the list after the failure.
        assertEquals("Are you there?", last(chat).getContent());
    }

    @Test
    public void guestIsAskedToLogInBeforeSending() {
        JsonObject guest = new JsonObject();
        guest.add("characterInfo", startConversation(login(), "c03").get("characterInfo"));
        // Clearing the login turns the user into a guest before the screen opens.
        KVUtil.INSTANCE.clearLoginInfo();
        ImActivity chat = openChat(guest);
        waitUntil(() -> chat.getSystemData() != null);
        send(chat, "hi");
        idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("requireLoginBindDialog"));
        // Sending as a guest asks for login and adds no row; the screen holds only the intro card
        // because this conversation has no id.
        assertEquals(1, chat.chatAdapter.getItemCount());
    }

    @Test
    public void spentQuotaReachesTheUpgradeHandler() {
        ImActivity chat = chat("c06");
        // what the upgrade flow does with the privilege is the price page test's
        chat.getCommonViewModel().getUserPrivilege().removeObservers(chat);
        send(chat, "hi");
        waitUntil(() -> done(chat.getCommonViewModel().getUserPrivilege().getValue()));
        // For c06 the send is refused: the privilege value 3 reaches the view model and no row is
        // added.
        assertEquals(3, chat.getCommonViewModel().getUserPrivilege().getValue().getB());
        assertEquals(2, chat.chatAdapter.getItemCount());
    }

    @Test
    public void pictureReplyOffersSuggestionsAndShowsTheImageOnceGenerated() {
        ImActivity chat = chat("c03");
        waitUntil(() -> chat.getMBind().replyType.getVisibility() == View.VISIBLE);
        tap(chat.getMBind().replyType);
        // The reply-type button switches the next message to picture mode, which loads 4
        // suggestions.
        assertEquals("img", chat.getReplyType());
        waitUntil(() -> chat.getImgGenSugAdapter().getItemCount() == 4);
        tap(chat.getMBind().rvSuggestion.findViewHolderForAdapterPosition(0).itemView);
        String picked = chat.getImgGenSugAdapter().getData().get(0).getFinalContent();
        // A tapped suggestion fills the input with its final content.
        assertEquals(picked, chat.getMBind().etSend.getText().toString());

        advance(200);
        tap(chat.getMBind().ivSend);
        waitUntil(() -> "img".equals(last(chat).getType()) && !last(chat).getMsgId().isEmpty());
        pollUntilPicture(chat);
        // Image status 2 with a blurred URL, and the row's picture view is shown.
        assertEquals(2, last(chat).getImgGenStatus());
        assertTrue(last(chat).getImgUrl().endsWith("-blur.png"));
        assertEquals(View.VISIBLE, rowView(chat, R.id.characterImg).getVisibility());
    }

    @Test
    public void imageFromATextReplyIsPolledUntilDoneThenPollingStops() {
        ImActivity chat = chat("c03");
        reply(chat, "Hello there");
        AtomicInteger polls = imagePolls(chat);
        generate(chat);
        pollUntilPicture(chat);
        // Exactly two polls happen before the picture arrives; 10 more seconds on the clock start
        // no further poll.
        assertEquals(2, polls.get());
        advance(10000);
        idle();
        assertEquals(2, polls.get());
    }

    @Test
    public void tappingABlurredImageRemovesTheBlur() {
        ImActivity chat = chat("c03");
        reply(chat, "Hello there");
        generate(chat);
        pollUntilPicture(chat);
        String blurred = last(chat).getImgUrl();
        // A generated picture starts blurred (status 1); a tap clears the blur and swaps the URL
        // for the one without the -blur suffix.
        assertEquals(1, last(chat).getBlurStatus());
        tap(rowView(chat, R.id.characterImg));
        waitUntil(() -> last(chat).getBlurStatus() == 0);
        assertEquals(blurred.replace("-blur.png", ".png"), last(chat).getImgUrl());
    }

    @Test
    public void replySuggestionIsPickedIntoTheInput() {
        ImActivity chat = chat("c03");
        reply(chat, "I love snow");
        assertEquals(View.VISIBLE, chat.getMBind().replySus.getVisibility());
        tap(chat.getMBind().replySus);
        waitUntil(() -> chat.getActionPopup() != null);
        ViewGroup tips = (ViewGroup) chat.getActionPopup().getContentView();
        // The suggestion popup offers 3 tips; a tapped tip's text is copied into the input.
        assertEquals(3, tips.getChildCount());
        View first = tips.getChildAt(0).findViewById(com.ralritor.widget.R.id.tipsDes);
        String text = ((android.widget.TextView) first).getText().toString();
        tap(first);
        assertEquals(text, chat.getMBind().etSend.getText().toString());
    }

    @Test
    public void aTappedMarkdownLinkInAReplyOpensTheImageViewer() {
        token = login();
        String img = com.ralritor.chat.AppTestSupport.server().url() + "/stub/img/c03.png";
        // A memory whose agent line has a markdown link is loaded into c03's chat, so the history
        // shows it as "Look pic".
        String memory = api("/yume/api/user/v1/memory/addMemory", token, "{\"characterId\":\"c03\",\"memoryContents\":"
                + "[{\"sendType\":\"agent\",\"content\":\"Look [pic](" + img + ")\"}]}").getAsString();
        api("/yume/api/user/v1/chat/loadMemory", token, "{\"memoryId\":\"" + memory + "\",\"characterId\":\"c03\"}");
        ImActivity chat = openChat(startConversation(token, "c03"));
        waitUntil(() -> String.join("\n", visibleTexts(chat.getMBind().rYChat)).contains("Look pic"));
        TextView text = (TextView) rowView(chat, R.id.leftChat);
        Spanned shown = (Spanned) text.getText();
        // One character past the start of "pic" falls inside the link's span.
        int at = shown.toString().indexOf("pic") + 1;
        shown.getSpans(at, at, ClickableSpan.class)[0].onClick(text);  // as LinkMovementMethod runs a tap
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoubleInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The link opens DoubleInfoActivity with the image URL in the "url" extra.
        assertEquals(img, opened.getStringExtra("url"));
    }

    @Test
    public void retryAsksAgainForTheLastReply() {
        ImActivity chat = chat("c03");
        String before = reply(chat, "I love snow").getContent();
        // With system data cleared, the replySus button is tapped again; the test expects the last
        // reply to be replaced by a new one that the server also stores.
        chat.setSystemData(null);
        tap(chat.getMBind().replySus);
        waitUntil(() -> !before.equals(last(chat).getContent()) && serverLastContent().equals(last(chat).getContent()));
        // The server's stored reply changed too, so a new answer was requested rather than the old
        // one shown again.
        assertNotEquals(before, serverLastContent());
    }
}
