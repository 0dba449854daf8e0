// Part of the stand-in servers for tests and the start command: surefire registers this JUnit listener (pom.xml,
// maven-surefire-plugin, property "listener") and loads it in its normal class loader, outside Robolectric's
// sandbox, so the stand-in server is up once per test JVM before the first test runs.
package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StandInServer.start();
    }
}
