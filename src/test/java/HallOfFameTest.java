import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

// The Hall of Fame fetches the global top 10 and lists it, best first; Back; a server
// that can't be reached shows the error alert, and Back returns to the menu canvas; a list that
// arrives in parts is read whole; after Cancel, a late answer leaves the menu as it is.
public class HallOfFameTest {

    /**
     * Every item must be a StringItem, as Form.append(String) makes; any other item fails the
     * cast.
     */
    static String text(Form form) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            sb.append(((StringItem) form.get(i)).getText());
        }
        return sb.toString();
    }

    /**
     * Goes to the server directly, not through the proxy; anything but 200 fails the test.
     */
    static void submit(int port, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/hof/submitscore.asp?game=ClassicRacer&series=240&" + query).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The score server's answer: its head and body. */
    static String answer(String body) {
        // Content-Length counts chars, equal to bytes only for the one-byte ASCII bodies used
        // here.
        return "HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body;
    }

    /** A score server that sends the first part of its answer at once, and the rest when let go. */
    static void answersInTwoParts(String first, String rest, CountDownLatch letGo) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Pointing the proxy port here sends the game's next request to this socket.
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
        Thread answer = new Thread(() -> {
            try (ServerSocket s = server; Socket c = s.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream(), "ISO-8859-1"));
                // Skips the request line and headers, up to the blank line, before answering.
                while (!request.readLine().isEmpty()) {
                }
                OutputStream out = c.getOutputStream();
                out.write(first.getBytes("ISO-8859-1"));
                out.flush();
                // Sends the rest after at most 20 s even if never let go.
                letGo.await(20, TimeUnit.SECONDS);
                out.write(rest.getBytes("ISO-8859-1"));
                out.flush();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        answer.setDaemon(true);
        answer.start();
    }

    @Test
    public void theGlobalTopTenAndTheErrorPath() throws Exception {
        ScoreServer server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        // Submitted out of order, so the listed order can't come from the order of submission.
        submit(server.port(), "name=Road_Ace&score=800&email=ace%40mail.example");
        submit(server.port(), "name=zed&score=1200");
        submit(server.port(), "name=mid&score=950");
        ClassicRacer_N240_320 game = Phone.start();
        RacerCanvas menu = game.gameCanvas;
        Phone.toMenu();
        // Four presses of 8 move from row 0 to row 4, the Hall of Fame row.
        for (int i = 0; i < 4; i++) {
            Phone.press(56);
        }
        Phone.press(53);
        assertEquals("HOF", menu.state);
        Phone.press(-6);
        // the form's worker lists the rows one by one and adds Back last: wait for it to finish
        Phone.await(() -> game.highScoreForm != null && game.highScoreForm.isShown() && !game.highScoreForm.worker.isAlive());
        String list = text(game.highScoreForm);
        assertTrue(list, list.contains("1. zed - 1200\n2. mid - 950\n3. Road_Ace - 800\n"));
        Phone.command(game.highScoreForm, "Back");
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
        Phone.await(() -> game.highScoreForm.isShown() && !game.highScoreForm.worker.isAlive());
        assertTrue(text(game.highScoreForm).contains("Press \"Back\""));
        Phone.command(game.highScoreForm, "Back");
        Phone.await(() -> menu.isShown());
        // Back after a failed fetch lands on "raceagain", not on the plain menu.
        assertEquals("raceagain", menu.state);

        // the answer arrives in two parts: the whole list is shown
        CountDownLatch secondPart = new CountDownLatch(1);
        String whole = answer("zed~~1200~~mid~~950");
        // The body "zed~~1200~~mid~~950" ends in exactly "d~~950", so the first part stops at
        // "zed~~1200~~mi" while Content-Length counts the whole body.
        answersInTwoParts(whole.substring(0, whole.length() - 6), "d~~950", secondPart);
        Phone.run(() -> menu.state = "HOF");
        Phone.press(-6);
        // Time for the game to read the first part before the rest is sent.
        Phone.pause(300);
        secondPart.countDown();
        Phone.await(() -> !game.highScoreForm.worker.isAlive());
        assertEquals("Top 10 scores\n1. zed - 1200\n2. mid - 950\n", text(game.highScoreForm));
        Phone.command(game.highScoreForm, "Back");
        Phone.await(() -> menu.isShown());

        // Cancel while the list is on its way: the late answer leaves the menu as the player left it
        CountDownLatch late = new CountDownLatch(1);
        answersInTwoParts("", answer("zed~~1200"), late);
        Phone.run(() -> menu.state = "HOF");
        Phone.press(-6);
        Phone.await(() -> game.highScoreForm.isShown());
        Phone.command(game.highScoreForm, "Cancel");
        Phone.await(() -> menu.isShown());
        // The player moves in the menu before the answer comes; "menu" is the state the late
        // answer must leave.
        Phone.press(56);
        Phone.press(53);
        assertEquals("menu", menu.state);
        late.countDown();
        Phone.await(() -> !game.highScoreForm.worker.isAlive());
        assertEquals("menu", menu.state);
        assertSame(menu, game.display.getCurrent());
    }
}
