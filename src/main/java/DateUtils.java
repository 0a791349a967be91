import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time helpers
 */
public class DateUtils {

	// Print the current system date and time
	static void printSystemDateTime() {
		System.out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}
}
