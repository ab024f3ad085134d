package net.jalvovia;

/**
 * What an HttpTask reports to: a request paired with its listener (net.rentarex.RequestWrapper).
 */
public interface RequestTask {
}
