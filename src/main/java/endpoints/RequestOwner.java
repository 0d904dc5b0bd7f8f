package endpoints;

/** Whoever a kind 25 request is made for; the request only keeps it. */
public class RequestOwner {
}
