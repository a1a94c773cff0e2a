package pushnotification;

import android.content.Context;

import com.ixdador.app.ConnectionDetector;

/**
 * The network check of the listing screens: the same check as ConnectionDetector, under the name these
 * screens use.
 */
public class Network_Connection_Check extends ConnectionDetector {

	public Network_Connection_Check(Context context) {
		super(context);
	}
}
