package standin;

/** Answers one request of the server stand-in from the request and the state (see RentalServer.handle). */
@FunctionalInterface
public interface Handler {
	Reply handle(Request request, State state) throws Exception;
}
