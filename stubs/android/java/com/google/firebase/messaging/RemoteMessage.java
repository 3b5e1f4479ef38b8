/*
 * Stands in for com.google.firebase.messaging.RemoteMessage, a message pushed by Firebase Cloud
 * Messaging. The app only receives it and reads nothing from it, so it carries nothing.
 */
package com.google.firebase.messaging;

public final class RemoteMessage {
}
