package com.raldavia.ParentApp.Model;

/**
 * Answer of addSubscription: a status (1 when the subscription is stored) and the server's
 * message, as in every {@link Message}.
 */
public class Subscription extends Message {
}
