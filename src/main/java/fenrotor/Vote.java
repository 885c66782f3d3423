package fenrotor;

/**
 * Represents a vote from a clicker
 *
 */
public class Vote {

	/**
	 * The port on the base station
	 */
	private int port;
	
	/**
	 * The numeric value of the vote
	 */
	private int value;
	
	/**
	 * Level of confidence of the vote
	 */
	private int confidence;
	
	/**
	 * ID of the clicker sending the vote
	 */
	private int id;
	
	/**
	 * Creates a new vote
	 * @param port  port on which the vote was received
	 * @param id  clicker ID
	 * @param value  numeric value of the vote (1-9)
	 * @param confidence  level of confidence (-1, 0, 1)
	 */
	public Vote(int port, int id, int value, int confidence) {
		// These checks run only with assertions enabled; otherwise out-of-range values are stored
		// unchanged. TeamVotes counts values by index 0-9.
		assert(0<=value && value<=9);
		assert(-1<=confidence && confidence<=1);
		this.port = port;
		this.id = id;
		this.value = value;
		this.confidence = confidence;
	}
	
	/**
	 * Returns the vote's confidencel level
	 * @return confidence level (-1, 0, 1)
	 */
	public int getConfidence() {
		return confidence;
	}
	
	/**
	 * Returns the ID of the clicker
	 * @return clicker ID
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * Returns the port the vote was received on 
	 * @return port number
	 */
	public int getPort() {
		return port;
	}
	
	/**
	 * Returns the numeric value of the vote
	 * @return numeric value (1-9)
	 */
	public int getValue() {
		return value;
	}
	
	/**
	 * Example: Vote[port:1,id:106691,value:1,confidence:0].
	 */
	@Override
	public String toString() {
		return "Vote["+"port:"+port+",id:"+id+",value:"+value+",confidence:"+confidence+"]";
	}
}
