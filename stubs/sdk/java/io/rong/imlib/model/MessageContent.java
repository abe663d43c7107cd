package io.rong.imlib.model;

/** Stand-in for Rong IM's message content: the payload of one chat message, one subclass a kind. */
public abstract class MessageContent {
}
