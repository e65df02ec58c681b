package ralmevel.view.fragment;

// Intentionally empty.
class PlaceholderTwo
{
}
