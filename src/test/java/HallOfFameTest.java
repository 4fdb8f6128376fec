import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

// Job 11: the Hall of Fame fetches the global top 10 and lists it, best first; Back; a server
// that can't be reached shows the error alert, and Back returns to the menu canvas.
public class HallOfFameTest {

    static String text(Form form) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            sb.append(((StringItem) form.get(i)).getText());
        }
        return sb.toString();
    }

    static void submit(int port, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/hof/submitscore.asp?game=ClassicRacer&series=240&" + query).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void theGlobalTopTenAndTheErrorPath() throws Exception {
        ScoreServer server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        submit(server.port(), "name=Road_Ace&score=800&email=ace%40mail.example");
        submit(server.port(), "name=zed&score=1200");
        submit(server.port(), "name=mid&score=950");
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        for (int i = 0; i < 4; i++) {
            Phone.press(56);
        }
        Phone.press(53);
        assertEquals("HOF", menu.state);
        Phone.press(-6);
        Phone.await(() -> game.helpScreen != null && game.helpScreen.isShown() && text(game.helpScreen).startsWith("Top 10"));
        String list = text(game.helpScreen);
        assertTrue(list, list.contains("1. zed - 1200\n2. mid - 950\n3. Road_Ace - 800\n"));
        Phone.command(game.helpScreen, "Back");
        Phone.await(() -> menu.isShown());

        server.stop();
        // a server that can't be reached: the connection drops after a network's delay
        ServerSocket unreachable = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("http.proxyPort", "" + unreachable.getLocalPort());
        Thread dropper = new Thread(() -> {
            while (true) {
                try (Socket s = unreachable.accept()) {
                    Thread.sleep(300);
                } catch (Exception e) {
                    return;
                }
            }
        });
        dropper.setDaemon(true);
        dropper.start();
        Phone.run(() -> menu.state = "HOF");
        Phone.press(-6);
        Phone.await(() -> game.display.getCurrent() instanceof Alert);
        assertEquals("Couldn't retrieve data from the server.", ((Alert) game.display.getCurrent()).getString());
        Phone.await(() -> game.helpScreen.isShown());
        assertTrue(text(game.helpScreen).contains("Press \"Back\""));
        Phone.command(game.helpScreen, "Back");
        Phone.await(() -> menu.isShown());
        assertEquals("raceagain", menu.state);
    }
}
