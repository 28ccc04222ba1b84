package com.bridevio.iboss.observer;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ChattingSessionTest {
    private final List<ChattingSessionInfo> received = new ArrayList<>();
    private final Observer observer = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            received.add((ChattingSessionInfo) arg);
        }
    };

    @After
    public void tearDown() {
        ChattingSession.getinstance().deleteObserver(observer);
    }

    @Test
    public void everyEventReachesObserversWithItsCodeAndPayload() {
        ChattingSession session = ChattingSession.getinstance();
        session.addObserver(observer);
        session.EDIT_PRICE();
        session.EDIT_PRICE();
        session.OB_IMManager_sendComplete(1700000000123L);
        session.Ob_NewLastMsg("c42", "你好", 1L);
        session.LOGOUT();

        assertEquals(5, received.size());
        assertEquals(ChattingSession.EDIT_PRICE, received.get(1).getAction());
        assertEquals(ChattingSession.OB_IMManager_sendComplete, received.get(2).getAction());
        assertEquals(1700000000123L, received.get(2).getDate());
        assertEquals("c42", received.get(3).getId());
        assertEquals("你好", received.get(3).getData());
        assertEquals(16, received.get(4).getAction());
    }
}
