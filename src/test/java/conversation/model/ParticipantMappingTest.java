package conversation.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import lorlavex.rest.model.ParticipantResponse;

import org.junit.Test;

/** Support chat: a participant the server sends without an unread count has no unread messages. */
public class ParticipantMappingTest {

    @Test
    public void missingUnreadCountReadsAsNone() {
        Participant participant = ParticipantMappingKt.toParticipant(
                new ParticipantResponse("p1", "u1", null, null));
        assertEquals("u1", participant.getUserId());
        assertEquals(0, participant.getUnreadCount());
        assertNull(participant.getLastRead());
        assertEquals(3, ParticipantMappingKt.toParticipant(
                new ParticipantResponse("p1", "u1", 3, null)).getUnreadCount());
    }
}
