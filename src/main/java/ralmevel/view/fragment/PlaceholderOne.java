package ralmevel.view.fragment;

// Intentionally empty.
class PlaceholderOne
{
}
