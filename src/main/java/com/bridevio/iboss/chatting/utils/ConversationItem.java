/*
 * Mutable holder for a conversation row's username and time description.
 */
package com.bridevio.iboss.chatting.utils;

public class ConversationItem {

    public CharSequence mUsername;

    public CharSequence mTimeDescribe;
}
