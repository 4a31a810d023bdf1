// Stand-in for the app's chat server, written for this project: socket.io (Engine.IO 3, as socket.io-client
// 1.0.0 speaks it) over TLS on 127.0.0.1:8100 with the self-signed app-host.example certificate that
// build/android.sh writes to target/chat-keystore.jks. It keeps who is connected per event and answers
// m_conntected with onlineUser (the event's connected user ids) and m_userTabTotalChatCount (how many
// of the others are connected).
package stubchat;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.corundumstudio.socketio.listener.DisconnectListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChatServer {

    public static final int PORT = 8100;

    private final SocketIOServer server;
    // event id -> (session -> user id)
    private final Map<String, Map<UUID, String>> online = new LinkedHashMap<>();

    private ChatServer(InputStream keyStore) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(PORT);
        config.setKeyStore(keyStore);
        config.setKeyStorePassword("changeit");
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("m_conntected", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ackRequest) {
                String userId = String.valueOf(data.get("user_id"));
                String eventId = String.valueOf(data.get("event_id"));
                List<String> users;
                synchronized (online) {
                    remove(client.getSessionId());
                    Map<UUID, String> sessions = online.get(eventId);
                    if (sessions == null) {
                        sessions = new LinkedHashMap<>();
                        online.put(eventId, sessions);
                    }
                    sessions.put(client.getSessionId(), userId);
                    users = new ArrayList<>(new LinkedHashSet<>(sessions.values()));
                }
                client.joinRoom(eventId);
                server.getRoomOperations(eventId).sendEvent("onlineUser", users);
                // The users tab's count: the other users of the event who are connected to chat with.
                client.sendEvent("m_userTabTotalChatCount", users.size() - 1);
            }
        });
        server.addDisconnectListener(new DisconnectListener() {
            @Override
            public void onDisconnect(SocketIOClient client) {
                synchronized (online) {
                    remove(client.getSessionId());
                }
            }
        });
    }

    private void remove(UUID session) {
        for (Map<UUID, String> sessions : online.values()) {
            sessions.remove(session);
        }
    }

    public static ChatServer start() throws IOException {
        try (InputStream keyStore = new FileInputStream(System.getProperty("chat.keystore", "target/chat-keystore.jks"))) {
            ChatServer chat = new ChatServer(keyStore);
            chat.server.start();
            return chat;
        }
    }

    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("chat stand-in on https://127.0.0.1:" + PORT);
    }
}
