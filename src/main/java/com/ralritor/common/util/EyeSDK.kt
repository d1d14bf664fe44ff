/*
 * Builds analytics events and hands them to the app-wide tracker on BaseApplication and, for some
 * events, also to AppsFlyer through AppsFlyerEvents. Callers either pass one of the companion's
 * name constants to track, or call a helper that packs a JSONObject of properties. Those
 * properties are usually the character and user fields of a ChatRecordRes.CharacterInfo, sometimes
 * with an integer source code. The timing helpers register a name with BaseApplication.timeEvent,
 * and a later track under the same name, such as timeEventEnd, reuses it. Every helper catches
 * only JSONException and prints it, so any other exception from the trackers propagates to the
 * caller.
 */
package com.ralritor.common.util

import app.analytics.AppsFlyerEvents
import com.appsflyer.AppsFlyerLib
import com.ralritor.common.base.BaseApplication
import com.ralritor.common.bean.ChatRecordRes
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no instance state; every member lives in the companion object, so callers use
 * EyeSDK.track(...) and the like without creating an instance.
 */
class EyeSDK {

    companion object {

        /**
         * Each value equals its constant's identifier, so the string the back ends receive is
         * exactly the name used in code; changing a value renames the event in reports.
         */
        const val Operate_img_style = "Operate_img_style"
        const val Operate_background = "Operate_background"


        const val Create_character = "Create_character"


        const val Char_choese_chat = "Char_choese_chat"


        const val Album_entry_click = "Album_entry_click"
        const val Album_Time = "Album_Time"

        const val Chat_Time = "Chat_Time"


        const val Chat_tip_click = "Chat_tip_click"
        const val Chat_tip_send = "Chat_tip_send"

        const val Char_RemoveFromRecenct_clicked = "Char_RemoveFromRecenct_clicked"

        const val Home_clicked = "Home_clicked"
        const val Home_Time_home = "Home_Time_home"


        const val EditProfile_clicked = "EditProfile_clicked"
        const val Signout_clicked = "Signout_clicked"

        const val LG_Time_Login = "LG_Time_Login"
        const val LG_Login_clicked = "LG_Login_clicked"
        const val LG_agreement_clicked = "LG_agreement_clicked"
        const val LG_login_failed = "LG_login_failed"
        const val LG_login_success = "LG_login_success"

        const val Click_Install_new = "Click_Install_new"
        const val Click_Install_cancel = "Click_Install_cancel"

        /**
         * Subscription_click__source has a double underscore. The subscription helpers below pass
         * both names as string literals rather than these constants, so an edit here must be
         * repeated there.
         */
        const val Subscription_dialog_source = "Subscription_dialog_source"
        const val Subscription_click__source = "Subscription_click__source"

        const val Pricing_load = "Pricing_load"

        /**
         * Like the subscription names, these two are passed as literals by entryChatSource and
         * entryPaySource, so the constants and those literals must stay identical.
         */
        const val Entry_chat_source = "Entry_chat_source"
        const val Entry_pay_source = "Entry_pay_source"

        const val ask_img = "ask_img"






        /**
         * Sends a bare event whose only property maps the name to itself. For example,
         * track(Home_clicked) sends {"Home_clicked":"Home_clicked"} to both BaseApplication and
         * AppsFlyer.
         */
        fun track(name: String) {
            try {
                val eyeSdkObj = JSONObject()
                eyeSdkObj.put(name, name)
                // The same JSONObject instance goes to both sinks, so neither call may be relied
                // on to see an unmodified copy if the other mutates it.
                BaseApplication.getInstance().track(name, eyeSdkObj)
                AppsFlyerEvents.trackEvent(BaseApplication.getContext(), name, eyeSdkObj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Only registers the name with BaseApplication.timeEvent and sends nothing; pair it with a
         * later track or timeEventEnd under the same eventName.
         */
        fun timeEventStart(eventName: String) {
            try {
                BaseApplication.getInstance().timeEvent(eventName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }



        /**
         * Closes a timing started by timeEventStart by tracking eventName with the character's ids
         * and names. It goes only to BaseApplication, not to AppsFlyer.
         */
        fun timeEventEnd(eventName: String, characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                // With org.json, putting a null value removes the key, so a null field simply
                // leaves that key out of the event instead of sending null.
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(eventName, properties)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Adds the integer source to the four character fields and sends only to BaseApplication;
         * unlike entryPaySource, AppsFlyer never receives this event.
         */
        fun entryChatSource(source: Int, characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("source", source)
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track("Entry_chat_source", properties)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Sends just the source code, to both BaseApplication and AppsFlyer under the literal
         * Entry_pay_source.
         */
        fun entryPaySource(source: Int) {
            try {
                val properties = JSONObject()
                properties.put("source", source)
                BaseApplication.getInstance().track("Entry_pay_source", properties)
                AppsFlyerEvents.trackEvent(BaseApplication.getContext(), "Entry_pay_source", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }



        /**
         * tipClick and tipSend build identical property sets and differ only in the event name,
         * Chat_tip_click versus Chat_tip_send.
         */
        fun tipClick(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(Chat_tip_click, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        fun tipSend(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(Chat_tip_send, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        /**
         * Order matters here. The account_id super property is set first, so it is in place when
         * the success event is tracked. The AppsFlyer customer id is set before the AppsFlyer
         * event, so that event is tied to this user.
         */
        fun loginSuccess(userId: String, userName: String, loginType: String) {
            try {
                BaseApplication.getInstance().superProperties.put("account_id", userId)
                val properties = JSONObject()
                properties.put("userId", userId)
                properties.put("userName", userName)
                properties.put("loginType", loginType)
                BaseApplication.getInstance().track(LG_login_success, properties)
                // AppsFlyer's setCustomerIdAndLogSession both sets the customer user id and logs a
                // session for it.
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(userId, BaseApplication.getContext())
                AppsFlyerEvents.trackEvent(BaseApplication.getContext(), LG_login_success, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * The parameter is stored as loginType, not used as the event name; the event is always
         * LG_login_failed and goes only to BaseApplication.
         */
        fun loginFail(name: String) {
            try {
                val properties = JSONObject()
                properties.put("loginType", name)
                BaseApplication.getInstance().track(LG_login_failed, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Sends the four standard character fields under Char_choese_chat, to BaseApplication
         * only.
         */
        fun chooseChat(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(Char_choese_chat, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Same four-field payload as chooseChat, under Album_entry_click.
         */
        fun albumClick(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(Album_entry_click, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * createTime is the wall-clock epoch milliseconds when this call runs, not a timestamp
         * taken from characterInfo.
         */
        fun createCharacter(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                properties.put("createTime", System.currentTimeMillis())
                BaseApplication.getInstance().track(Create_character, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Same four-field payload under ask_img, to BaseApplication only.
         */
        fun askImg(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(ask_img, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        /**
         * Same four-field payload under Char_RemoveFromRecenct_clicked; the constant's spelling is
         * the event name sent.
         */
        fun removeRecentChat(characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track(Char_RemoveFromRecenct_clicked, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


        /**
         * The userId is whatever KVUtil.getUserId() returns at call time rather than a parameter.
         */
        fun editProfile() {
            try {
                val properties = JSONObject()
                properties.put("userId", KVUtil.getUserId())
                BaseApplication.getInstance().track(EditProfile_clicked, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Because userId is read from KVUtil when this runs, the call has to come before anything
         * that clears the stored id if the event should carry the user who signed out.
         */
        fun signOut() {
            try {
                val properties = JSONObject()
                properties.put("userId", KVUtil.getUserId())
                BaseApplication.getInstance().track(Signout_clicked, properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }



        /**
         * Unlike timeEventStart, this registers the timing name and then immediately tracks the
         * same name with no properties, in that order, in one call.
         */
        fun timeEvent(name: String) {
            try {
                BaseApplication.getInstance().timeEvent(name)
                BaseApplication.getInstance().track(name)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Tracks the source and character fields to both BaseApplication and AppsFlyer under the
         * literal Subscription_dialog_source.
         */
        fun subscriptionDialog(source: Int, characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("source", source)
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track("Subscription_dialog_source", properties)
                AppsFlyerEvents.trackEvent(BaseApplication.getContext(), "Subscription_dialog_source", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Mirrors subscriptionDialog with the same payload, but under the literal
         * Subscription_click__source for the button tap.
         */
        fun subscriptionDialogBtnClick(source: Int, characterInfo: ChatRecordRes.CharacterInfo) {
            try {
                val properties = JSONObject()
                properties.put("source", source)
                properties.put("characterId", characterInfo?.characterId)
                properties.put("characterName", characterInfo?.characterName)
                properties.put("userId", characterInfo?.userId)
                properties.put("userName", characterInfo?.userName)
                BaseApplication.getInstance().track("Subscription_click__source", properties)
                AppsFlyerEvents.trackEvent(BaseApplication.getContext(), "Subscription_click__source", properties)

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


    }



}
